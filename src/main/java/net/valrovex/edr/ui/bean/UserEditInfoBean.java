/*
 * Wraps status and msg around a nested DataBean holding the bound phone and the WeChat flag, read
 * as getData().getMobile() and getData().getWechat().
 */
package net.valrovex.edr.ui.bean;

/**
 * Answer of app/userEditInfo: data.mobile is the bound phone number ("" when none), data.wechat 1
 * when a WeChat account is bound.
 */
public class UserEditInfoBean {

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
        /**
         * mobile is null until it is set, which differs from the empty string the server sends for
         * no phone.
         */
        private String mobile;
        /**
         * wechat is an int flag rather than a boolean; an unset value reads as 0, which is not the
         * bound value 1.
         */
        private int wechat;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getWechat() {
            return wechat;
        }

        public void setWechat(int wechat) {
            this.wechat = wechat;
        }
    }
}
