package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;

public interface CommentContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showCommentList(NewCommentBean commentBean);//评论列表
        void refreshCommentList(NewCommentBean commentBean);//刷新获取评论
        void loadMoreCommentList(NewCommentBean commentBean);//加载更多评论
        void finishSend(StatusBean statusBean, String content);//评论发表后刷新
        /**
         * finishZan gets the floor with the status, and finishSend gets the posted content.
         */
        void finishZan(StatusBean statusBean, int floor);//评论点赞后刷新
        void errorCommentList();//评论显示错误
        void errorRefresh();//评论刷新错误
        /**
         * There is one error callback per request kind, and none carries a Throwable.
         */
        void errorLoad();//加载更多评论错误
        void errorSend();//评论发表错误
    }

    interface Presenter extends BaseContract.BasePresenter<CommentContract.View> {
        /**
         * Paged by page and num. contentId and type are sent along with bookId.
         */
        void getCommentList(int bookId, int contentId, int type, int page, int num);//获取精彩书评列表
        void sendBookComment(String content, int bookId, int userId, String token);//发送书评
        void zanComment(int commentId, int userId, int operatorStatus);//书评点赞
    }


}
