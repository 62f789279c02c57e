/*
 * Requests the Qsn info through RemoteRepository on the IO scheduler, then passes the bean or the
 * error itself to the view on the Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.QsnInfoContract;
import net.valrovex.edr.mvp.mode.bean.QsnInfoBean;
import net.valrovex.edr.net.RemoteRepository;

public class QsnInfoPresenter extends RxPresenter<QsnInfoContract.View> implements QsnInfoContract.Presenter {

    @Override
    public void showQsnInfo() {
        // No arguments are sent, so every call makes the same request, and each call adds a new
        // subscription through addDisposable.
        RemoteRepository.getInstance().showQsn()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<QsnInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(QsnInfoBean qsnInfoBean) {
                        mView.showInfo(qsnInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is handed to the view as received, unlike the list
                        // presenters, which drop it.
                        mView.showInfoError(e);
                    }
                });
    }
}
