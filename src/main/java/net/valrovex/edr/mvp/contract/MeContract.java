/*
 * Declares the contract between the "me" screen and its presenter: three presenter requests, each
 * answered by a matching success or error callback on the view.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AdvMoney;
import net.valrovex.edr.mvp.mode.bean.CanLookAdvBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;

public interface MeContract extends BaseContract {

    /**
     * Each request is asynchronous; results come back through the View methods below, not as
     * return values.
     */
    interface Presenter extends BasePresenter<View> {

        void getUserInfo(int userId);

        void getAdvMoney();

        void canLookAdv(int advType);

    }

    interface View extends BaseView {
        void showUserInfo(UserInfoBean userInfoBean);

        void showUserInfoError(Throwable throwable);

        void showAdvMoney(AdvMoney advMoney);

        void showAdvMoneyError(Throwable throwable);

        void showCanLookAdv(CanLookAdvBean canLookAdvBean);

        void showCanLookAdvError(Throwable throwable);
    }
}
