package net.valrovex.edr.mvp.mode.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

public class NewModelBean implements MultiItemEntity {

    private int itemType;
    private CarefullyChoseBean mDataBean;

    /**
     * Both values are stored without checks, so data may be null and getDataBean() returns
     * it as is.
     */
    public NewModelBean(int itemType, CarefullyChoseBean data) {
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
