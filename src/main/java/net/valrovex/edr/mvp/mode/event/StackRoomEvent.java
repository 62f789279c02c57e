package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when the book store's filters changed and its list must reload.
 */
public class StackRoomEvent {

}
