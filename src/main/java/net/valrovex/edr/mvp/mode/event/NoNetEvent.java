package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when the network was lost.
 */
public class NoNetEvent {

}
