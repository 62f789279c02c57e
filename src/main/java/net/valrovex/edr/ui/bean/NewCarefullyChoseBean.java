/*
 * Wraps a CarefullyChoseBean with an item-type code, so a multi-type list adapter can pick the row
 * layout from getItemType.
 */
package net.valrovex.edr.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

public class NewCarefullyChoseBean implements MultiItemEntity {

    /**
     * Fixed at construction; the adapter reads it to choose which view to build for this row.
     */
    private int itemType;
    private CarefullyChoseBean mDataBean;

    public NewCarefullyChoseBean(int itemType, CarefullyChoseBean data) {
        this.itemType = itemType;
        this.mDataBean = data;
    }

    public CarefullyChoseBean getDataBean() {
        return mDataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
