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
        void fastLogin(String deviceId,int channel,int deviceStrId,String phone);

        /**
         * 数据埋点
         */
        void dataCollect(String uuid,String businessLine,String narrative,String buryPageId,int operationStatus,
                         int operationType,String appOperationTime,String sn);

    }


}
