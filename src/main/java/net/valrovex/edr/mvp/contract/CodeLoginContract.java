/*
 * Declares code-based login. getSMSCode takes only a mobile number. codeLogin sends the mobile
 * with a code and further int arguments and is answered by showCodeLogin with a UserBean, or by
 * showCodeLoginError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;

public interface CodeLoginContract {

    interface View extends BaseContract.BaseView{
        /**
         * No error callback is paired with showSmsCode, unlike codeLogin's result.
         */
        void showSmsCode(StatusBean statusBean);
        void showCodeLogin(UserBean userBean);
        void showCodeLoginError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<CodeLoginContract.View> {
        void getSMSCode(String mobile);
        void codeLogin(String authorization, int version, String mobile, int iscodecheck, String code, int tlink, int sxid);//验证码快速登录
        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);

    }


}
