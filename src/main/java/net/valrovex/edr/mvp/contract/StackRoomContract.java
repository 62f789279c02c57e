/*
 * Declares the View and Presenter for a paged book-list screen with style data. The View has
 * separate callbacks for a first load, a refresh and a load-more. errorLoad and errorRefresh take
 * no Throwable.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;

public interface StackRoomContract {

    interface View extends BaseContract.BaseView {
        void showStackRoomStyle(StackRoomStyleBean bean);

        void showStackRoomList(StackRoomListBean bean);

        void errorLoad();

        void errorRefresh();

        void refreshStackRoomList(StackRoomListBean bean);

        void loadMoreStackRoomList(StackRoomListBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<StackRoomContract.View> {

        void getStackRoomStyle();

        /**
         * All four list requests take tstype, ismanhua, offset, limit and order, and they differ
         * in which of xstype and isfree they send. This one sends neither, the next omits xstype,
         * the next omits isfree, and the last sends both.
         */
        void getNoAllStackRoomList(int tstype, int ismanhua, int offset, int limit, String order);

        void getNoXsTypeStackRoomList(int tstype, int ismanhua, String isfree, int offset, int limit, String order);

        /**
         * Only this list request takes a refresh int.
         */
        void getNoIsFreeStackRoomList(int tstype, int ismanhua, String xstype, int offset, int limit, String order, int refresh);

        void getAllStackRoomList(int tstype, int ismanhua, String xstype, String isfree, int offset, int limit, String order);



    }
}
