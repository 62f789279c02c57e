/*
 * A single exchange: getGiftList with an id returns a GiftBean to showGiftList;
 * BookDetailsContract declares the same pair keyed by bookId.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.ui.bookdetails.GiftBean;

public interface GiftListContract extends BaseContract {
    interface View extends BaseContract.BaseView{
        void showGiftList(GiftBean giftEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<GiftListContract.View> {
        void getGiftList(int id);
    }


}
