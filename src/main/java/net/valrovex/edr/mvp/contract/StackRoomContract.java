package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;

public interface StackRoomContract {

    interface View extends BaseContract.BaseView {
        void showStackRoomStyle(StackRoomStyleBean bean);

        void showStackRoomList(StackRoomListBean bean);

        /**
         * errorLoad pairs with loadMoreStackRoomList and errorRefresh with refreshStackRoomList.
         * Style and first list load have no error callback.
         */
        void errorLoad();

        void errorRefresh();

        void refreshStackRoomList(StackRoomListBean bean);

        void loadMoreStackRoomList(StackRoomListBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<StackRoomContract.View> {

        void getStackRoomStyle();

        /**
         * orderType is an int here but a String in the other list requests, and xsCategory comes
         * before page only here.
         */
        void getNoAllStackRoomList(int xsCategory, int page, int pageSize, int orderType, String keyword);

        void getNoXsTypeStackRoomList(int page, int pageSize, String orderType, int xsCategory, int xsType, String keyword);

        /**
         * xsType comes after keyword here but before it in getNoXsTypeStackRoomList.
         */
        void getNoIsFreeStackRoomList(int page, int pageSize, String orderType, int xsCategory, int isFree, String keyword, int xsType);

        void getAllStackRoomList(int page, int pageSize, String category, String status, int wordMin, int sort, String keyword);



    }
}
