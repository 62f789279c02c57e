package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.PayBookBean;

public interface PayRecordContract {

    /**
     * Refresh and load-more results come back separately; a failed request of any kind reaches
     * showError.
     */
    interface View extends BaseContract.BaseView {
        void showPayBookList(PayBookBean payBookBean);//显示列表
        void refreshList(PayBookBean payBookBean);//刷新获取列表
        void showLoadMoreList(PayBookBean payBookBean);//加载更多刷新列表
    }

    interface Presenter extends BaseContract.BasePresenter<PayRecordContract.View> {
        void getPayBookList(int userStatus, int type, int page, int rowsPerPage);//获取列表
    }


}
