/*
 * Holds a record history as a status code, a message and a list of DataBean rows, each with a type
 * code, a title and four text fields. score, paymoney and time are all strings, so no arithmetic
 * or date logic happens here, and callers that need numbers must parse them.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getRecharegHistory: status 1 is a list, 0 and 2 show msg. type 0 is a sign-in,
 * 1 coins, 2 VIP, anything else a gift.
 */
public class RechargeRecordBean {

    private int status;
    private String msg;
    /**
     * Null until set; read it only after checking status, since a message answer need not fill it.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Any value other than 0, 1 or 2 falls into the last group, so a code such as 5 counts the
         * same as 3.
         */
        private int type;
        private String title;
        private String score;
        private String time;
        private String ordernum;
        private String paymoney;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }
    }
}
