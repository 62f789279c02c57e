/*
 * Backs the MeContract view with three remote calls: user info, ad money and whether an ad may be
 * watched. Each method takes a Single from the RemoteRepository singleton, runs it on the RxJava
 * IO scheduler, switches back to the Android main thread and forwards the single result or error
 * to the matching view callback. Every subscription is handed to the base presenter through
 * addDisposable, so the presenter's disposables are the only state these calls touch; the three
 * calls are independent and may run in any order or overlap.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.MeContract;
import net.valrovex.edr.mvp.mode.bean.AdvMoney;
import net.valrovex.edr.mvp.mode.bean.CanLookAdvBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;
import net.valrovex.edr.net.RemoteRepository;

public class MePresenter extends RxPresenter<MeContract.View> implements MeContract.Presenter {

    @Override
    public void getUserInfo(int userId) {
        // A Single emits exactly once, so each call ends in either one show callback or one error
        // callback, never both.
        RemoteRepository.getInstance()
                .getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the subscription starts, before any result
                        // arrives, so the base presenter holds the request while it is still in
                        // flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        // Runs on the main thread because of observeOn above, which lets the view
                        // update widgets directly.
                        mView.showUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUserInfoError(e);
                    }
                });
    }

    @Override
    public void getAdvMoney() {
        RemoteRepository.getInstance().getAdvMoney()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdvMoney>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AdvMoney advMoney) {
                        mView.showAdvMoney(advMoney);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAdvMoneyError(e);
                    }
                });
    }

    @Override
    public void canLookAdv(int advType) {
        RemoteRepository.getInstance().canLookAdv(advType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CanLookAdvBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CanLookAdvBean canLookAdvBean) {
                        mView.showCanLookAdv(canLookAdvBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCanLookAdvError(e);
                    }
                });
    }
}
