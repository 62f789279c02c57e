/*
 * Mutable holder for a sign-in answer: the outer level carries status and msg, and the nested
 * DataBean carries the account's id, nickname, avatar, token and vipetime, each getter returning
 * exactly what its setter last stored with no checks or conversion.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/oneclickLogin: status 1 signs in, 9 signs in with a reward message in msg,
 * 0 toasts msg.
 */
public class UserBean {

    private int status;
    private String msg;
    /**
     * Stays null until setData runs, so code that reads the nested account after a non-sign-in
     * status must check it first.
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

    public static class DataBean {
        private int id;
        private String nickname;
        private String avatar;
        private String token;
        /**
         * Stored as an int exactly as given; an absent value reads 0.
         */
        private int vipetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getVipetime() {
            return vipetime;
        }

        public void setVipetime(int vipetime) {
            this.vipetime = vipetime;
        }
    }
}
