/*
 * Wraps one list of shelf entries so it travels as a single message; the list is kept by
 * reference, not copied, so sender and receiver share the same instance.
 */
package net.valrovex.edr.mvp.mode.event;

import java.util.List;

import net.valrovex.edr.mvp.mode.bean.CollectionBean;

/**
 * Posted on EventBus with the shelf books chosen for removal.
 */
public class ShelfCollectionDelEvent {

    private List<CollectionBean.BooksBean> newBeen;

    public ShelfCollectionDelEvent(List<CollectionBean.BooksBean> newBeen) {
        this.newBeen = newBeen;
    }

    public List<CollectionBean.BooksBean> getNewBeen() {
        return newBeen;
    }

    public void setNewBeen(List<CollectionBean.BooksBean> newBeen) {
        this.newBeen = newBeen;
    }
}
