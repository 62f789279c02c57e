package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when signing in earned a reward; msg is the server's message.
 */
public class ReWardEvent {

    private String msg;

    public ReWardEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
