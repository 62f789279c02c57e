package net.valrovex.edr.mvp.contract;

import java.util.List;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AutoBuyBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.GetChapterBean;
import net.valrovex.edr.mvp.mode.bean.IsCollectBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewReadBean;
import net.valrovex.edr.mvp.mode.bean.TxtChapter;
import net.valrovex.edr.ui.bookdetails.CatalogBean;

/**
 * ReadContract extends BaseContract as well as building on its nested BaseView and BasePresenter
 * types. RechargeContract and SetContract do not.
 */
public interface ReadContract extends BaseContract {
    interface View extends BaseContract.BaseView {

        void showCatalog(NewCatalogBean bean);

        void netFinishChapter(GetChapterBean.DataBean dataBean, int id);

        void finishChapter();

        void showReChargeDialog();

        void showCanDown(CanDownBean bean);

        void showGetAutoBuy(AutoBuyBean bean);

        /**
         * Getting the auto-buy status and doing the auto-buy each have their own success and error
         * callbacks, so a failed status query is reported apart from a failed purchase.
         */
        void showGetAutoBuyError(Throwable e);

        void showDoAutoBuy(AutoBuyBean bean);

        void showDoAutoBuyError(Throwable e);

        void showIsCollect(IsCollectBean isCollectBean);

        void addCollect(CollectBean bean);

        void delCollect(CollectBean bean);

        /**
         * Buying a chapter answers with a NewReadBean on success and with showBuyChapterError on
         * failure.
         */
        void showBuyChapter(NewReadBean readBean);

        void showBuyChapterError(Throwable e);

        void toLogin();

    }

    /**
     * Typed to ReadContract.View. delCollect takes the book id as a String while the other
     * methods take an int, so callers convert between the two. loadNetChapterContent and
     * loadNoNetChapterContent share one parameter list.
     */
    interface Presenter extends BaseContract.BasePresenter<ReadContract.View> {

        /**
         * 加载目录
         */
        void loadCatalog(int uid, int id);

        /**
         * 看书时间
         */
        void saveHistoryTime(int uid, int bookId);

        /**
         * 网络加载章节内容
         */
        void loadNetChapterContent(int bookId, int chapterId, List<TxtChapter> chapters, String chapterName, int sizeFirst, int sizeLast);

        /**
         * 无网络加载章节内容
         */
        void loadNoNetChapterContent(int bookId, int chapterId, List<TxtChapter> chapters, String chapterName, int sizeFirst, int sizeLast);

        /**
         * 是否可以下载
         *
         * @param bookId       book id
         * @param chapterCount 书籍篇幅
         */
        void isCanDown(int bookId, int chapterCount, String chapterName);


        /**
         * 创建下载书籍任务的方法
         *
         * @param bookId     book id
         * @param bookName   book name
         * @param catalogList 目录
         */
        void createDownloadTask(int bookId, String bookName, List<CatalogBean> catalogList, String path, int price);

        /**
         * 自动购买 ， 获取状态
         * @param bookId     book id
         * @param chapterNum   chapter Num
         * @param chapterName   chapter name
         */
        void getAutoBuy(int bookId, String chapterNum,  String chapterName);

        /**
         * 自动购买
         * @param bookId     book id
         * @param chapterNum   chapter Num
         * @param chapterName   chapter name
         */
        void doAutoBuy(int bookId, String chapterNum,  String chapterName);

        /**
         * 0.检查当前书籍是否已经收藏
         */
        void getIsCollect(String authorization, String token,  int uid, int bid);

        /**
         * 1.要收藏該本书籍
         */
        void addCollect(int isapp, int uid, int chapterId, int bookId, String token);

        /**
         * 2.要移除该本书籍
         */
        void delCollect(String authorization, String token, int uid, String id);

        /**
         * 大数据收集
         */
        void dataCollect(String type, String key, String sessionid,
                         String ip, int pagecode, int uid,
                         String toutiaoParam, String deviceOrg);

        /**
         * 购买章节
         */
        void buyChapter(int chapterId, int bookId, String chapterNumer);


    }
}
