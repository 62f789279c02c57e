/*
 * Loads and saves the user profile for the user info screen and fetches AliYunBean data. Each of
 * the three methods forwards its arguments to the RemoteRepository singleton, runs the request on
 * the IO scheduler, registers the Disposable through addDisposable, and calls the view on the
 * Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.UserInfoContract;
import net.valrovex.edr.mvp.mode.bean.AliYunBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserInfoBean;
import net.valrovex.edr.net.RemoteRepository;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void getUserInfo(int uid, int isIos, String androidId,String oaid) {
        // uid, isIos, androidId and oaid reach getUserInfo in that order. The UserInfoBean goes to
        // showUserInfo, and a failure's Throwable goes to showUserInfoError.
        RemoteRepository.getInstance().getUserInfo(uid,isIos,androidId,oaid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered during subscribe, before any reply arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserInfoBean userInfo) {
                        mView.showUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUserInfoError(e);
                    }
                });
    }

    @Override
    public void getAliYun() {
        // getAliYun takes no arguments here, and the AliYunBean reply goes to showAliYun.
        RemoteRepository.getInstance().getAliYun()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AliYunBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AliYunBean bean) {
                        mView.showAliYun(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void saveUserInfo(int uid, String token, String nickname, String avatar) {
        // uid comes before token in this call, the reverse of the token-first order in
        // SetPresenter's userEditInfo, and nickname and avatar are sent as given. The StatusBean
        // reply goes to showSaveUserInfo whatever status it holds; only a failed request reaches
        // showSaveUserInfoError.
        RemoteRepository.getInstance().saveUserInfo(uid,token,nickname,avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        mView.showSaveUserInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSaveUserInfoError(e);
                    }
                });
    }

}
