/*
 * Holds the outer status and msg plus a nested DataBean whose own status reports the pending
 * cancellation; the two status fields are separate values and are read separately.
 */
package net.valrovex.edr.ui.bean;

/**
 * Answer of app/getDelAccountStatus: data.status 1 when an account cancellation is pending.
 */
public class GetDelAccountStatusBean {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested status is read through getData().getStatus(); data stays null until setData is
     * called, so it must be set before that chain is used.
     */
    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
