/*
 * Requests an account deletion or withdraws one, through two remote calls that take the same
 * authorization, token and uid. Each request runs on the IO scheduler and reports back on the
 * Android main thread, with its Disposable handed to addDisposable. Both methods pass the
 * Throwable to the view on failure, so the view receives the cause and not just a signal. Each
 * request has its own pair of view callbacks.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.DelAccountContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.CancelDelAccountBean;

public class DelAccountPresenter extends RxPresenter<DelAccountContract.View> implements DelAccountContract.Presenter  {
    /**
     * token is declared final, but the observer below never reads it. Only the repository call
     * uses it.
     */
    @Override
    public void userCancellation(String authorization, final String token, int uid) {
        // authorization, token and uid are sent unchanged.
        RemoteRepository.getInstance().userCancellation(authorization, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        mView.showCancellationResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from this request go to showCancellationResultError and never to
                        // showCancelDelAccountError, so the view knows which of the two requests
                        // failed.
                        mView.showCancellationResultError(e);
                    }
                });
    }

    @Override
    public void cancelDelAccount(String authorization, String token, int uid) {
        // Takes the same arguments as userCancellation but replies with a CancelDelAccountBean
        // instead of a StatusBean.
        RemoteRepository.getInstance().cancelDelAccount(authorization, token, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CancelDelAccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CancelDelAccountBean bean) {
                        mView.showCancelDelAccount(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the error path of userCancellation, with its own callback and
                        // the Throwable passed on.
                        mView.showCancelDelAccountError(e);
                    }
                });
    }
}
