/*
 * Holds a sign-in calendar answer: a status code, a message, a maxterm number and a list of day
 * flags, all as plain fields.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getSignList: days.get(day - 1) is 1 when that day of the month was signed.
 */
public class SignInBean {

    private int status;
    private String msg;
    private int maxterm;
    /**
     * Indexed from 0, so day 5 of the month is days.get(4); asking for a day past the end of a
     * shorter list throws.
     */
    private List<Integer> days;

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

    public int getMaxterm() {
        return maxterm;
    }

    public void setMaxterm(int maxterm) {
        this.maxterm = maxterm;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }
}
