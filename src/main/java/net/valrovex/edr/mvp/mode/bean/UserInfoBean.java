/*
 * Flat holder for a user-profile answer in which status, code and the profile values sit side by
 * side with no nested object; an unset int reads 0 and an unset string reads null, so a missing
 * code cannot be told apart from code 0.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of cms/Api2/getuser, flat. url is the avatar, createtime the unix seconds of sign-up;
 * code 1000 means the session is no longer valid.
 */
public class UserInfoBean {

    private int status;
    private String uname;
    private String url;
    /**
     * An int of seconds: multiply by 1000L, not 1000, before building a Date, since 1600000000 *
     * 1000 overflows int.
     */
    private int createtime;
    private String vip;
    private int money;
    private int code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
