package net.valrovex.edr.mvp.mode.bean;

/**
 * One entry of the catalogue's range picker: id is its position, catalogNum the range text (or
 * "查看全部"), and select marks the chosen entry. Built on the client only.
 */
public class CatalogNumBean {

    private int id;
    private String catalogNum;
    private boolean select;

    public CatalogNumBean(int id, String catalogNum, boolean select) {
        this.id = id;
        this.catalogNum = catalogNum;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatalogNum() {
        return catalogNum;
    }

    public void setCatalogNum(String catalogNum) {
        this.catalogNum = catalogNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
