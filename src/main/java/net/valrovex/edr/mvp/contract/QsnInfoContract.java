/*
 * A single exchange: showQsnInfo takes no arguments, and its result reaches showInfo with a
 * QsnInfoBean, or showInfoError with the Throwable.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.QsnInfoBean;

public interface QsnInfoContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showInfo(QsnInfoBean qsnInfoBean);
        void showInfoError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<QsnInfoContract.View> {
        void showQsnInfo();
    }


}
