package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when downloading a chapter failed.
 */
public class DownErrorEvent {

}
