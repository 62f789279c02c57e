package net.valrovex.edr.ui.bean;

/**
 * Answer of app/unbindWechat; status 1 means success, msg is the server's message.
 */
public class UnBindWxBean {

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
