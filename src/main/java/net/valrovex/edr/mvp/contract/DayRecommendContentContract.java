/*
 * Declares the daily recommendation detail. getDayRecommendContent with an id and order fills
 * showDayRecommendContent. getCommentList pages comments by offset and limit into showCommentList,
 * whose failure goes to errorCommentList; the content request has no error callback here.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentBean;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;

public interface DayRecommendContentContract {

    interface View extends BaseContract.BaseView{
        void showDayRecommendContent(DayRecommendContentBean dayRecommendContentBean);//显示每日推荐内容
        void showCommentList(NewCommentBean commentBean);//获取精彩书评
        void errorCommentList();//精彩书评显示错误
    }

    interface Presenter extends BaseContract.BasePresenter<DayRecommendContentContract.View> {
        void getDayRecommendContent(int id, int order);//获取每日推荐的内容
        /**
         * Unlike getCommentList in CommentContract, there is no type argument.
         */
        void getCommentList(int id, int uid, int offset, int limit);//获取书籍评论
    }


}
