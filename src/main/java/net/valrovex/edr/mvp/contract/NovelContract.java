/*
 * Declares a presenter whose only request of its own is dataCollect, with an empty View, so
 * nothing comes back through a callback declared here.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;

public interface NovelContract extends BaseContract {

    interface View extends BaseContract.BaseView{

    }

    interface Presenter extends BaseContract.BasePresenter<NovelContract.View> {
        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);
    }


}
