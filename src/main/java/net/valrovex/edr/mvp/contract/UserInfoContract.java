/*
 * Declares a user-profile View and Presenter whose void methods fetch and save profile data.
 * Fetching and saving each have a Throwable error callback, but getAliYun takes no arguments and
 * has none.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AliYunBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;

public interface UserInfoContract extends BaseContract {

    interface View extends BaseContract.BaseView {


        void showUserInfo(UserInfoBean userInfoBean);

        void showUserInfoError(Throwable e);

        void showSaveUserInfo(StatusBean statusBean);

        void showSaveUserInfoError(Throwable e);

        void showAliYun(AliYunBean AliYunBean);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getUserInfo(int uid, int isIos, String androidId, String oaid);

        void saveUserInfo(int uid, String token, String nickname, String avatar);

        void getAliYun();

    }
}
