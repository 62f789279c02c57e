package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on RxBus by the download service with a progress message.
 */
public class DownLoadMsgEvent {

    private String msg;

    public DownLoadMsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
