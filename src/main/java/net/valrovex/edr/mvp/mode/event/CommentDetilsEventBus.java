package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus after a reply was sent from the comment details screen; status 1 means sent.
 */
public class CommentDetilsEventBus {

    private int status;

    public CommentDetilsEventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
