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
         * Paged by offset and limit. type picks the view callback and is not sent.
         */
        void getCommentList(int id, int uid, int offset, int limit, int type);//获取精彩书评列表
        void sendBookComment(String content, int uid, int bookId, String token);//发送书评
        void zanComment(int uid, int tid, int position);//书评点赞
    }


}
