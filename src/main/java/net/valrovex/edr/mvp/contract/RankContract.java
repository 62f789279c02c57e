/*
 * Declares a single exchange in which the presenter's getRankList produces a RankBean that the
 * View receives through showRankList.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.RankBean;

public interface RankContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showRankList(RankBean rankBeans);
    }

    interface Presenter extends BaseContract.BasePresenter<RankContract.View> {
        /**
         * No arguments; a failure reaches showError.
         */
        void getRankList();
    }


}
