package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/isAutoBuy and app/doAutoBuy: status 1 success (0 not signed in); data.isauto 1 means
 * locked chapters of the book are bought automatically, 0 not.
 */
public class AutoBuyBean {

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

    public static class DataBean {
        private int isauto;

        public int getIsauto() {
            return isauto;
        }

        public void setIsauto(int isauto) {
            this.isauto = isauto;
        }
    }
}
