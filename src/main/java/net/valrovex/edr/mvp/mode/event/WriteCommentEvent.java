package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus after a comment was written, so the comment lists reload.
 */
public class WriteCommentEvent {

}
