/*
 * Declares a fast-login exchange with one request, fastLogin, which takes authorization, version,
 * type and token, and one View callback carrying a UserBean. dataCollect uses the same
 * eight-argument list as the other contracts here and has no callback.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.UserBean;

public interface LoginContract {

    interface View extends BaseContract.BaseView{
        void showFastResult(UserBean userBean);
    }

    interface Presenter extends BaseContract.BasePresenter<LoginContract.View> {
        /**
         * The result reaches the view through showFastResult, a failed request through showError.
         */
        void fastLogin(String authorization,int version,int type,String token);

        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);

    }


}
