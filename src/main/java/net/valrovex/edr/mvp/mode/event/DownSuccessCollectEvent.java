package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus with the status of adding a downloaded book to the shelf.
 */
public class DownSuccessCollectEvent {

    private int status;

    public DownSuccessCollectEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
