/*
 * Sends a qsnOpenCancel request with the caller's authorization, token, uid and pass through
 * RemoteRepository. The request runs on the IO scheduler, and the resulting bean or the Throwable
 * reaches the view on the Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.QsnOpenCancelContract;
import net.valrovex.edr.mvp.mode.bean.QsnOpenCancelBean;
import net.valrovex.edr.net.RemoteRepository;

public class QsnOpenCancelPresenter extends RxPresenter<QsnOpenCancelContract.View> implements QsnOpenCancelContract.Presenter {

    /**
     * authorization, token, uid and pass go to the repository unchanged. Nothing here checks them, so
     * null or empty strings reach the request as given.
     */
    @Override
    public void qsnOpenCancel(String authorization, String token, int uid, String pass) {
        // Each call starts its own request and subscription. Two calls in a row give two view
        // callbacks, in the order the responses arrive.
        RemoteRepository.getInstance().qsnOpenCancel(authorization, token, uid, pass)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<QsnOpenCancelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(QsnOpenCancelBean qsnOpenCancelBean) {
                        mView.showQsnOpenCancel(qsnOpenCancelBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is passed to the view as received rather than replaced by a
                        // generic callback.
                        mView.showQsnOpenCancelError(e);
                    }
                });
    }
}
