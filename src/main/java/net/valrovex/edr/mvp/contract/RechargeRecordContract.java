package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.RechargeRecordBean;

/**
 * The interface RechargeRecord contract.
 */
public interface RechargeRecordContract {

    /**
     * The interface View.
     */
    interface View extends BaseContract.BaseView {
        /**
         * Show recharge record list.
         * @param rechargeRecordBean the recharge records
         */
        void showRechargeRecordList(RechargeRecordBean rechargeRecordBean);

        /**
         * Show list error.
         * @param e the e
         */
        void showRechargeRecordListError(Throwable e);

        /**
         * Show load more.
         * @param rechargeRecordBean the recharge records
         */
        void showLoadMore(RechargeRecordBean rechargeRecordBean);

        /**
         * On load error.
         * @param e the e
         */
        void showLoadMoreError(Throwable e);
    }

    /**
     * The interface Presenter.
     */
    interface Presenter extends BaseContract.BasePresenter<RechargeRecordContract.View> {
        /**
         * 获取充值记录
         */
        void getRechargeRecordList(int userId, int page, int pageSize, int showTop);
    }
}
