/*
 * Logs a user in with an SMS code, requests that code and posts analytics events, each through a
 * RemoteRepository Single. Every call runs on the IO scheduler, delivers on the Android main
 * thread and is registered through addDisposable. A successful login hands the UserBean to the
 * view and a failed one hands over the Throwable. getSMSCode reports its StatusBean through
 * showSmsCode, and dataCollect does not call the view.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CodeLoginContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.net.RemoteRepository;

public class CodeLoginPresenter extends RxPresenter<CodeLoginContract.View> implements CodeLoginContract.Presenter {
    /**
     * Every argument is forwarded unchanged. Nothing is checked
     * here, so an empty mobile or code goes to the server as it is.
     */
    @Override
    public void codeLogin(String authorization, int version, String mobile, int iscodecheck, String code, int tlink, int sxid) {
        // Arguments go out in the order authorization, version, mobile, iscodecheck, code, tlink,
        // sxid, which must match the repository signature; swapping two of the ints would still
        // compile.
        RemoteRepository.getInstance().codeLogin(authorization, version, mobile, iscodecheck, code, tlink, sxid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        // The UserBean arrives on the main thread; storing it or changing screens
                        // is left to the view.
                        mView.showCodeLogin(userBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCodeLoginError(e);
                    }
                });

    }

    @Override
    public void getSMSCode(String phoneNumber) {
        // phoneNumber is sent unchanged, and the request starts on an IO thread at subscribe.
        RemoteRepository.getInstance().getSMSCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        mView.showSmsCode(statusBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // Fire-and-forget: the Single is subscribed only so the request runs, and its subscription
        // is still registered through addDisposable.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid, toutiaoParam, deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
