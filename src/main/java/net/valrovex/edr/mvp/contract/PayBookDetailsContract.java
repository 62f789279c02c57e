package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.PayBookDetailsBean;

public interface PayBookDetailsContract {

    /**
     * First load, refresh and load-more each have their own callback; a failure of any of them
     * reaches showError.
     */
    interface View extends BaseContract.BaseView {
        void showPayBookDetailsList(PayBookDetailsBean payBookDetailsBean);//显示列表
        void refreshList(PayBookDetailsBean payBookDetailsBean);//刷新获取列表
        void showLoadMoreList(PayBookDetailsBean payBookDetailsBean);//加载更多刷新列表
    }

    interface Presenter extends BaseContract.BasePresenter<PayBookDetailsContract.View> {
        /**
         * Paged by page and rowsPerPage.
         */
        void getPayBookDetailsList(int bookId, int userStatus, int type, int page, int rowsPerPage);//获取列表
    }


}
