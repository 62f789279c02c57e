/*
 * Runs the two daily sign-in requests through RemoteRepository and hands each answer to the view:
 * getSignIn delivers a SignInStatusBean to showSignIn, and getSignInList delivers the month's
 * SignInBean to showSignInList. Both build the same chain. The request is subscribed on the IO
 * scheduler, and its callbacks are observed on the Android main thread so the view may touch
 * widgets. The Disposable goes to the base class's addDisposable before any result arrives. A
 * failure of either request reaches the view only as a bare showError() call, and the Throwable is
 * dropped.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.SignInContract;
import net.valrovex.edr.mvp.mode.bean.SignInBean;
import net.valrovex.edr.mvp.mode.bean.SignInStatusBean;
import net.valrovex.edr.net.RemoteRepository;

/**
 * Presenter for daily sign-in.
 */
public class SignInPresenter extends RxPresenter<SignInContract.View> implements SignInContract.Presenter {
    @Override
    public void getSignIn(int isapp, int uid, String token) {
        RemoteRepository.getInstance().getSignIn(isapp, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(SignInStatusBean bean) {
                        mView.showSignIn(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void getSignInList(int uid, String yearmonth) {
        // yearmonth is passed through unchanged as a String, so its format is whatever the server
        // expects; nothing here checks it.
        RemoteRepository.getInstance().getSignInList(uid, yearmonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SignInBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(SignInBean bean) {
                        mView.showSignInList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }
}
