/*
 * Declares the collection list. getCollectList pages by offset and limit with an orderby string
 * and a type, and its results reach one of three callbacks for first load, refresh or load-more.
 * delCollect's result comes back through showDelCollect.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;

public interface CollectContract {

    interface View extends BaseContract.BaseView {
        void showCollectList(CollectionBean collectionBean);//显示收藏列表
        void showDelCollect(CollectBean collectBean);////取消收藏结果
        void refreshCollectList(CollectionBean collectionBean);//刷新获取收藏
        void loadMoreCollectList(CollectionBean collectionBean);//加载更多收藏
        void errorRefresh();
        void errorLoad();
    }

    interface Presenter extends BaseContract.BasePresenter<CollectContract.View> {
        void getCollectList(int uid, int offset, int limit, String orderby, int type);//获取收藏列表
        void delCollect(String authorization,String token,int uid, String id);//取消收藏
    }


}
