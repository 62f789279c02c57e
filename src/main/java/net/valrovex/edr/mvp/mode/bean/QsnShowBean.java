/*
 * Wraps a status code and a message around one nested DataBean whose four fields drive a prompt;
 * all values pass through getters and setters unchanged.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/getProtectYongersStatus. data.isshow 1 shows data.alertmsg; data.accesstime and
 * data.status (the youth-mode state) are stored.
 */
public class QsnShowBean {

    private int status;
    private String msg;
    /**
     * Null until set, so reading data.isshow or data.status needs a null check first.
     */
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
     * Has its own status field, distinct from the outer one; calling the outer getter instead
     * gives the call's code, not this nested value.
     */
    public static class DataBean {
        private int isshow;
        /**
         * accesstime is an int, so it holds whole numbers only and reads 0 when never set.
         */
        private int accesstime;
        private String alertmsg;
        private int status;

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public int getAccesstime() {
            return accesstime;
        }

        public void setAccesstime(int accesstime) {
            this.accesstime = accesstime;
        }

        public String getAlertmsg() {
            return alertmsg;
        }

        public void setAlertmsg(String alertmsg) {
            this.alertmsg = alertmsg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
