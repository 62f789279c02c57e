package net.valrovex.edr.mvp.mode.bean;

/**
 * One sort order of the book store (index 0 by update time, 1 by clicks); checked marks the chosen
 * one. Built on the client only.
 */
public class PaiXuBean {

    private int index;
    private String name;
    private boolean checked;

    public PaiXuBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
