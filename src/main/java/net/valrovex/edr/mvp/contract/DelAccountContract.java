/*
 * Declares two account requests that take the same authorization, token and uid arguments.
 * cancelDelAccount is answered by showCancelDelAccount or showCancelDelAccountError.
 * userCancellation is answered by showCancellationResult with a StatusBean, or by
 * showCancellationResultError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.ui.bean.CancelDelAccountBean;

public interface DelAccountContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showCancelDelAccount(CancelDelAccountBean cancelDelAccountBean);
        void showCancelDelAccountError(Throwable throwable);
        void showCancellationResult(StatusBean statusBean);
        void showCancellationResultError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<DelAccountContract.View> {
        void cancelDelAccount(String authorization,String token,int uid);
        void userCancellation(String authorization,String token, int uid);
    }
}
