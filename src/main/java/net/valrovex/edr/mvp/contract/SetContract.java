/*
 * Declares the settings screen's View and Presenter. The Presenter is typed to this View and all
 * its methods return void, so results arrive through the View's show callbacks. Four of the five
 * result callbacks have a matching Throwable error callback; cancellation does not.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bean.GetDelAccountStatusBean;
import net.valrovex.edr.ui.bean.UnBindWxBean;
import net.valrovex.edr.ui.bean.UserEditInfoBean;

public interface SetContract {

    interface View extends BaseContract.BaseView {

        void showUserEditInfo(UserEditInfoBean bean);

        void showUserEditInfoError(Throwable e);

        void showUnBindWx(UnBindWxBean bean);

        void showUnBindWxError(Throwable e);

        /**
         * Account cancellation reports a StatusBean; unlike the other requests here it has no error
         * callback of its own, and a failure reaches showError.
         */
        void showCancellationResult(StatusBean bean);

        void showDelAccountStatus(GetDelAccountStatusBean bean);

        void showDelAccountStatusError(Throwable e);

        void showQsn(QsnShowBean bean);

        void showQsnError(Throwable e);
    }

    interface Presenter extends BaseContract.BasePresenter<SetContract.View> {

        /**
         * Takes only a token and a uid. The cancellation, deletion-status and Qsn requests also
         * take an authorization string.
         */
        void userEditInfo(String token, int uid);

        void unBindWx(String token, int uid);

        void userCancellation(String authorization, String token, int uid);

        void getDelAccountStatus(String authorization, String token, int uid);

        /**
         * Shares its name with View.showQsn, but it sits in the Presenter and takes request
         * arguments, including an accesstime string, rather than a QsnShowBean.
         */
        void showQsn(String authorization, String token, int uid, String accesstime);
    }
}
