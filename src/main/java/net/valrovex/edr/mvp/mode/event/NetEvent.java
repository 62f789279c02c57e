package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when the network came back.
 */
public class NetEvent {

}
