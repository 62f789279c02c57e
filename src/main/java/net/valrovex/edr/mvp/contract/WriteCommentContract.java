/*
 * Declares a comment-posting pair. sendBookComment returns void, and its outcome comes back
 * through finishSend as a StatusBean together with a content string.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;

public interface WriteCommentContract extends BaseContract {

    interface View extends BaseContract.BaseView {
        void finishSend(StatusBean result,String  content);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendBookComment(String content, int userId, int bookId, String token);
    }
}
