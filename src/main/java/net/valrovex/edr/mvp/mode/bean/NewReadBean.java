package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/read (buying a chapter); status 1 means bought, msg is the server's message.
 */
public class NewReadBean {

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
