/*
 * Holds a status code and a message as plain fields with getters and setters; status stays 0 and
 * msg null until they are set.
 */
package net.valrovex.edr.ui.bean;

/**
 * Answer of app/cancelDelAccount; msg is toasted either way.
 */
public class CancelDelAccountBean {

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
