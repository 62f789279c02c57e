package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.ui.bookdetails.GiftBean;

public interface GiftListContract extends BaseContract {
    interface View extends BaseContract.BaseView{
        void showGiftList(GiftBean giftEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<GiftListContract.View> {
        /**
         * The argument is named gid here. BookDetailsContract's getGiftList takes bookId and
         * yields the same GiftBean.
         */
        void getGiftList(int gid);
    }


}
