/*
 * Performs a quick login and sends data-collection events. Both methods subscribe to a
 * RemoteRepository Single on the IO scheduler, observe on the Android main thread and register the
 * Disposable through addDisposable. A successful login hands the UserBean to showFastResult, while
 * any failure calls showError with no details. The collection call ignores both its reply and its
 * errors.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.LoginContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UserBean;
import net.valrovex.edr.net.RemoteRepository;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter  {
    /**
     * version is marked final, but the observer never uses it. It is only forwarded.
     */
    @Override
    public void fastLogin(String authorization, final int version, int type, String token) {
        // authorization, version, type and token are sent unchanged.
        RemoteRepository.getInstance().fastLogin(authorization, version, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserBean bean) {
                        mView.showFastResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // The eight arguments keep their declared order. The reply and any error are discarded, so
        // the view is never told the outcome.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid,toutiaoParam,deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(StatusBean bean) {

                    }
                });
    }


}
