/*
 * Bundles a download request into one message, with uid and token for the fetch and the chapters
 * to fetch; the constructor keeps the caller's list reference rather than a copy, so any later
 * change the sender makes to that list is seen by the receiver.
 */
package net.valrovex.edr.mvp.mode.event;

import java.util.List;

import net.valrovex.edr.ui.bookdetails.CatalogBean;

/**
 * Posted on EventBus to ask for the download of the given chapters for user uid.
 */
public class DownEvent {

    private int uid;
    private String token;
    private List<CatalogBean> catalogBeen;

    public DownEvent(int uid, String token, List<CatalogBean> catalogBeen) {
        this.uid = uid;
        this.token = token;
        this.catalogBeen = catalogBeen;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<CatalogBean> getCatalogBeen() {
        return catalogBeen;
    }

    public void setCatalogBeen(List<CatalogBean> catalogBeen) {
        this.catalogBeen = catalogBeen;
    }
}
