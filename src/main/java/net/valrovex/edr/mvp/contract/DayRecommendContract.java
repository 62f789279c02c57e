package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;

public interface DayRecommendContract {

    interface View extends BaseContract.BaseView{
        /**
         * Single callback with no refresh or load-more variants; a failure reaches showError.
         * Paging is by offset and limit.
         */
        void showDayRecommendList(DayRecommendBean dayRecommendBeans);
    }

    interface Presenter extends BaseContract.BasePresenter<DayRecommendContract.View> {
        void getDayRecommendList(int offset,int limit);
        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);
    }


}
