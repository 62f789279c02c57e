package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.SignInBean;
import net.valrovex.edr.mvp.mode.bean.SignInStatusBean;

public interface SignInContract {

    /**
     * Neither sign-in request has an error callback of its own in this View; failures reach
     * showError.
     */
    interface View extends BaseContract.BaseView {

        void showSignIn(SignInStatusBean bean);

        void showSignInList(SignInBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<SignInContract.View> {

        void getSignInList(int uid, String yearmonth);

        void getSignIn(int isapp, int uid, String token);
    }

}
