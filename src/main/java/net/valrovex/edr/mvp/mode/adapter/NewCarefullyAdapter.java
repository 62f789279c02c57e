/*
 * Declares an empty public class with no fields or methods.
 */
package net.valrovex.edr.mvp.mode.adapter;

public class NewCarefullyAdapter {}
