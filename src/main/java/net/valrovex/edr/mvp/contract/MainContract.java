/*
 * Declares four independent requests and their callbacks. userDoAgree and getUserAgreementUpdate
 * take only a uid, and getAppUpdate returns an AppUpdateBean to showUpdateBean. Only the Qsn
 * request has an error callback, showQsnError. The Presenter's showQsn shares its name with the
 * View callback but takes authorization, token, uid and an accesstime String.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AppUpdateBean;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;

public interface MainContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showUserDoAgree(StatusBean statusBean);
        void showUpdateBean(AppUpdateBean appUpdateBean);
        void showAgreementUpdateBean(UpdateUserAgreeMentBean updateUserAgreeMentBean);
        void showQsn(QsnShowBean qsnInfoBean);
        void showQsnError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<MainContract.View> {
        void userDoAgree(int uid);
        /**
         * channel and type are both Strings.
         */
        void getAppUpdate(String channel, String type);
        void getUserAgreementUpdate(int uid);
        void showQsn(String authorization, String token, int uid, String accesstime);
    }


}
