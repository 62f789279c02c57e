package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/isCollect; status 1 means the book is on the shelf, msg is the server's message.
 */
public class IsCollectBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
