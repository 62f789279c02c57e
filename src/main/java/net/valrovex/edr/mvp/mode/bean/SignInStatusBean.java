package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of cms/Api2/sign; status 1 marks today signed, msg is toasted either way.
 */
public class SignInStatusBean {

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
