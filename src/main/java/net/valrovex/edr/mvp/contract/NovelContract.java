package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;

public interface NovelContract extends BaseContract {

    /**
     * View is empty; the presenter only sends tracking data.
     */
    interface View extends BaseContract.BaseView{

    }

    interface Presenter extends BaseContract.BasePresenter<NovelContract.View> {
        /**
         * 数据埋点
         */
        void dataCollect(String uuid,String businessLine,String narrative,String buryPageId,int operationStatus,
                         int operationType,String appOperationTime,String sn);
    }


}
