package net.valrovex.edr.mvp.mode.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

public class NewModelBean implements MultiItemEntity {

    private int itemType;
    private CarefullyChoseBean mDataBean;

    /**
     * Both values are stored without checks, so mDataBean may be null and getmDataBean() returns
     * it as is.
     */
    public NewModelBean(int itemType, CarefullyChoseBean mDataBean) {
        this.itemType = itemType;
        this.mDataBean = mDataBean;
    }

    public CarefullyChoseBean getmDataBean() {
        return mDataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
