/*
 * Declares the reply list for a daily recommendation. getDayRecommendReply with an id and order
 * returns a DayRecommendContentReplyBean to showReplyList. sendDayRecommendReply posts content
 * with uid, id, token and order and is answered by finishSend with the status and the sent
 * content.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentReplyBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;

public interface DayRecommendCommentContract {

    /**
     * No error callbacks of its own; a failed request reaches showError.
     */
    interface View extends BaseContract.BaseView{
        void showReplyList(DayRecommendContentReplyBean dayRecommendContentReplyBean);//评论列表
        void finishSend(StatusBean statusBean, String content);//评论发表后刷新
    }

    interface Presenter extends BaseContract.BasePresenter<DayRecommendCommentContract.View> {
        void getDayRecommendReply(int id, int order);//获取每日推荐评论列表
        void sendDayRecommendReply(String content, int uid, int id, String token, int order);//发送评论
    }


}
