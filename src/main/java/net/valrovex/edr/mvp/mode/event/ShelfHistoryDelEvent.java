/*
 * Same shape as the shelf-collection removal message but carrying history entries; the constructor
 * stores the caller's list itself, so both sides see later edits.
 */
package net.valrovex.edr.mvp.mode.event;

import java.util.List;

import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;

/**
 * Posted on EventBus with the reading-history books chosen for removal.
 */
public class ShelfHistoryDelEvent {

    private List<NewCollBookBean> newBeen;

    public ShelfHistoryDelEvent(List<NewCollBookBean> newBeen) {
        this.newBeen = newBeen;
    }

    public List<NewCollBookBean> getNewBeen() {
        return newBeen;
    }

    public void setNewBeen(List<NewCollBookBean> newBeen) {
        this.newBeen = newBeen;
    }
}
