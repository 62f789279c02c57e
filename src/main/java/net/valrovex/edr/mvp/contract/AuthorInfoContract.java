/*
 * Pairs a view with its presenter for an author's works. The presenter's getAuthorBookList fetches
 * the list, and the view receives it through showAuthorBookList, or the failure through
 * showAuthorBookListError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AuthorBookListBean;

public interface AuthorInfoContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showAuthorBookList(AuthorBookListBean authorBookListBean);//获取作者的作品列表
        void showAuthorBookListError(Throwable throwable);//作者作品列表错误提示
    }

    interface Presenter extends BaseContract.BasePresenter<AuthorInfoContract.View> {
        void getAuthorBookList(String bookId);//获取作者的作品列表
    }


}
