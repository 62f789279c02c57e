package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus after a payment; status 1 means paid.
 */
public class PaySuccessEventBus {

    private int status;

    public PaySuccessEventBus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
