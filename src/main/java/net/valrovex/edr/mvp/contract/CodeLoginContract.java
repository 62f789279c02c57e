package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;

public interface CodeLoginContract {

    /**
     * The SMS code request has no error callback. Only login failures reach the view as a
     * Throwable.
     */
    interface View extends BaseContract.BaseView{
        void showSmsCode(StatusBean statusBean);
        void showCodeLogin(UserBean userBean);
        void showCodeLoginError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<CodeLoginContract.View> {
        void getSMSCode(String mobile);
        /**
         * deviceId is a String, while deviceType, channel and deviceStrId are ints.
         */
        void codeLogin(String mobile, int type, String smsCode, int deviceType, String deviceId, int channel, int deviceStrId);//验证码快速登录
        /**
         * 数据埋点
         */
        void dataCollect(String uuid,String businessLine,String narrative,String buryPageId,int operationStatus,
                         int operationType,String appOperationTime,String sn);

    }


}
