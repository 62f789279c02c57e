/*
 * Declares the welcome screen's View and Presenter. Three requests each have a success callback
 * and a Throwable error callback in the View: welcome data, the agreement-update check and the
 * user's agreement. dataCollect has neither.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.mvp.mode.bean.WelcomeBean;

public interface WelcomeContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showWelcomeBean(WelcomeBean welcomeBean);

        void showWelcomeBeanError(Throwable e);

        void showAgreement(UpdateUserAgreeMentBean updateUserAgreeMentBean);

        void showAgreementError(Throwable e);

        void showUserDoAgree(StatusBean statusBean);

        void showUserDoAgreeError(Throwable e);
    }

    interface Presenter extends BaseContract.BasePresenter<WelcomeContract.View> {

        void getWelComeBean();

        /**
         * Both agreement calls take only the user id. userDoAgree reports a StatusBean rather than
         * agreement content.
         */
        void getUserAgreementUpdate(int userId);

        void userDoAgree(int userId);

        void dataCollect(String type, String key, String sessionid,
                         String ip, int pagecode, int uid,
                         String toutiaoParam, String deviceOrg);
    }

}
