/*
 * getRankDetails pages by offset, limit and page with an orderby string, and its results reach
 * showRankDetailList, refreshCollectList or loadMoreCollectList. Refresh and load-more failures
 * have their own argument-free error callbacks; the first load has none.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;

public interface RankDetailsContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void showRankDetailList(RankDetailsBean rankDetailsBean);//显示排行详情列表
        void refreshCollectList(RankDetailsBean rankDetailsBean);//刷新获取列表
        void loadMoreCollectList(RankDetailsBean rankDetailsBean);//加载更多列表
        void errorRefresh();
        void errorLoad();
    }

    interface Presenter extends BaseContract.BasePresenter<RankDetailsContract.View> {
        void getRankDetails(int offset, int limit, String orderby, int page);
    }


}
