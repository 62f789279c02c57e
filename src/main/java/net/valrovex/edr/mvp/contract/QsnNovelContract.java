/*
 * showQsnList takes no arguments, and its result reaches the View's getQsnList with a
 * QsnNovelListBean, or getQsnListError. On View, the get names are callbacks, not requests.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.ui.bean.QsnNovelListBean;

public interface QsnNovelContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void getQsnList(QsnNovelListBean bean);
        void getQsnListError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<QsnNovelContract.View> {
        void showQsnList();
    }


}
