/*
 * Declares two ways to post a reply. sendCommentComment takes floortype and flooroneid, and
 * sendFloorComment adds floortwoid and a name. Each finish callback receives the StatusBean
 * together with the content sent, and finishFloorComment also gets a floorId String.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;

public interface CommentDetailsContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void finishCommentComment(StatusBean statusBean, String content);//评论评论后显示刷新
        void finishFloorComment(StatusBean statusBean, String content, String floorId);//楼层回复发表后刷新
    }

    interface Presenter extends BaseContract.BasePresenter<CommentDetailsContract.View> {
        void sendCommentComment(String content, int uid, int bookId, String token, int floortype, int flooroneid);//评论评论
        void sendFloorComment(String content, int uid, int bookId, String token, int floortype, int flooroneid,
                              int floortwoid, String name);//楼层回复
    }


}
