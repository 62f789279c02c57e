package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;

public interface CommentDetailsContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void finishCommentComment(StatusBean statusBean, String content);//评论评论后显示刷新
        /**
         * floorId is a String here, while floorU in sendFloorComment is an int.
         */
        void finishFloorComment(StatusBean statusBean, String content, String floorId);//楼层回复发表后刷新
    }

    interface Presenter extends BaseContract.BasePresenter<CommentDetailsContract.View> {
        /**
         * replyNumber is sent with each reply.
         */
        void sendCommentComment(String content, int bookId, int contentId, String token, int userId, int replyNumber);//评论评论
        void sendFloorComment(String content, int bookId, int contentId, String token, int userId, int replyNumber,
                              int floorU, String floorId);//楼层回复
    }


}
