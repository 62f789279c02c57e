/*
 * A single exchange: qsnOpenCancel sends authorization, token, uid and a pass String and is
 * answered by showQsnOpenCancel with a QsnOpenCancelBean, or by showQsnOpenCancelError with the
 * Throwable.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.QsnOpenCancelBean;

public interface QsnOpenCancelContract {

    interface View extends BaseContract.BaseView{
        void showQsnOpenCancel(QsnOpenCancelBean qsnOpenCancelBean);
        void showQsnOpenCancelError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<QsnOpenCancelContract.View> {
        void qsnOpenCancel(String authorization, String token, int uid, String pass);
    }


}
