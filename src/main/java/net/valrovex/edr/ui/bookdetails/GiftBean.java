/*
 * Holds reward records as a status, a message and a list of DataBean entries that name the giver
 * by avatar and nickname, with the gift amount and the time it was given.
 */
package net.valrovex.edr.ui.bookdetails;

import java.util.List;

/**
 * Answer of app/getReward: who gave which gift; money is "100", "388", "588" or "888".
 */
public class GiftBean {

    private int status;
    private String msg;
    /**
     * data is null until setData is called and is stored by reference, not copied.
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
        private String avatar;
        private String nickname;
        /**
         * money is a string such as "388", so comparing or adding amounts needs a parse to a
         * number first.
         */
        private String money;
        /**
         * addtime is kept as an unparsed string.
         */
        private String addtime;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
