/*
 * Declares the requests a book-details presenter makes and the view callbacks that receive their
 * results: details, catalog, collecting and uncollecting, featured comments, download status and
 * download, and gifts. Most requests have one matching show callback. dataCollect and
 * createDownloadTask have no callback in View, and no error callbacks are declared here.
 */
package net.valrovex.edr.mvp.contract;

import java.util.List;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.BookDetailsBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.DownChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.ui.bookdetails.CommentBean;
import net.valrovex.edr.ui.bookdetails.GiftBean;

public interface BookDetailsContract {

    interface View extends BaseContract.BaseView{
        void showBookDetailsInfo(BookDetailsBean bookDetailsBean);//获取书籍详情信息
        void showCatalogList(NewCatalogBean catalogBean);//获取目录信息
        void showAddCollectResult(CollectBean addCollect);//收藏结果
        void showDelCollectResult(CollectBean addCollect);//取消收藏
        void showCreamCommentList(CommentBean commentBean);///获取精彩书评
        void showDownChapter(DownChapterBean downChapterBean);//下载章节回调
        void showCanDown(CanDownBean canDownBean);//获取是否可以下载的状态
        void showGiftList(GiftBean giftEntity);//显示礼物列表
        /**
         * The count is a second argument, so the presenter can hand back the number it got in
         * buyGift together with the status.
         */
        void showBuyGiftResult(StatusBean statusBean,int number);//购买礼物的结果
    }

    interface Presenter extends BaseContract.BasePresenter<BookDetailsContract.View> {
        void getBookDetailsInfo(int uid, int id);//获取书籍详情信息
        void getCatalogList(int uid, int id);//获取目录信息
        void addCollect(int isapp, int uid, int chapterId, int bookId, String token);//收藏
        /**
         * Unlike addCollect, this takes an authorization string and a String id; its result comes
         * back in the same CollectBean type that addCollect's does.
         */
        void delCollect(String authorization, String token, int uid, String id);//取消收藏
        void getCreamCommentList(int uid, int id);//获取精彩书评
        void downChapter(int userId, int type, String token);//下载章节
        void isCanDown(int userId, int type, String token);//获取是否可以下载的状态
        void getGiftList(int bookId);//获取礼物列表
        //购买礼物
        void buyGift(int bookId, int giftId, int isAnonymous, String notice, int number);
        //数据埋点
        void dataCollect(String type, String key, String sessionid, String ip, int pagecode,
                         int uid, String toutiaoParam, String deviceOrg);
        /**
         * Takes the chapters to download as a List of CatalogBean, a target directory path and a
         * canDown int; no View callback is declared for it.
         */
        void createDownloadTask(int bookId, String bookName, List<CatalogBean> downList, String pathDir, int canDown);
    }


}
