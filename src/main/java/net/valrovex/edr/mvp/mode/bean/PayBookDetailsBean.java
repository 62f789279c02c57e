/*
 * Holds a decoded answer as plain fields with getters and setters: a status code, a message and a
 * list of ListBean entries, each with a title, a time string and a whole-number money amount.
 * Nothing is checked or computed. Fields never set keep Java defaults, so status reads 0 and msg
 * and list read null.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/userBooklogDetail; the entries come under "list", not "data".
 */
public class PayBookDetailsBean {

    private int status;
    private String msg;
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String title;
        private String time;
        /**
         * money is an int, so a fractional amount cannot be held here.
         */
        private int money;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
