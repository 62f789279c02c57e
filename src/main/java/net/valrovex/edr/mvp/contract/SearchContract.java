package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.ui.bean.search.SearchBean;

/**
 * 搜索接口
 *
 */

public interface SearchContract {

    /**
     * Presenter is declared before View. The unqualified View still resolves to
     * SearchContract.View as a member of the same interface.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取搜索结果
         *
         * @param searchs  关键字
         */
        void getSearchList(int uid, int isIos, String androidId, String oaid, String searchs, int offset, int limit, int refresh);
    }

    /**
     * showSearchList, refreshSearchList and loadMoreSearchList each deliver results. Refresh and
     * load more have their own error callbacks; a failed first search goes to showError.
     */
    interface View extends BaseContract.BaseView {
        /**
         * 上拉加载显示错误
         */
        void errorLoad();
        /**
         * 显示书籍结果
         *
         * @param result 书籍结果
         */
        void showSearchList(SearchBean result);

        /**
         * 下拉刷新显示错误请求
         */
        void errorRefresh();

        /**
         * 下拉刷新回馈
         * @param result 搜索小说的bean
         */
        void refreshSearchList(SearchBean result);

        /**
         * 上拉加载更多回馈
         * @param result 搜索小说的bean
         */
        void loadMoreSearchList(SearchBean result);

    }
}
