package net.valrovex.edr.mvp.mode.bean;

/**
 * Common answer: status 1 means success and msg is toasted. After app/sendcomment and
 * app/sendEverydayReply, id is the id of the new comment.
 */
public class StatusBean {

    private int status;
    private String msg;
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
