package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of RemoteRepository.getAdvMoney(); status 1 means success, msg is the server's message.
 */
public class AdvMoney {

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
