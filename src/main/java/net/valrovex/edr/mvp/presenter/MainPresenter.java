/*
 * Groups four independent requests for the main view: the app update, the user agreement update,
 * recording consent, and the Qsn query. Each builds a RemoteRepository Single, runs it on the IO
 * scheduler, observes on the main thread, registers the Disposable with addDisposable and passes
 * the bean to a matching mView callback. Nothing here orders the calls. A caller that needs the
 * agreement state before calling userDoAgree must sequence that itself. Only showQsn reports
 * failures to the view. The other three make no view call when they fail.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.MainContract;
import net.valrovex.edr.mvp.mode.bean.AppUpdateBean;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.net.RemoteRepository;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void getAppUpdate(String channel, String type) {
        // channel and type are sent as Strings. No version comparison is made here; the
        // result goes to the view as received.
        RemoteRepository.getInstance().getAppUpdate(channel, type)
                .subscribeOn(Schedulers.io())    //指定上游的观察者发布线程
                .observeOn(AndroidSchedulers.mainThread())   //指定下游的响应者响应在主线程
                .subscribe(new SingleObserver<AppUpdateBean>() {//订阅下游的响应者
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any result, since onSubscribe precedes onSuccess and
                        // onError.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AppUpdateBean bean) {
                        mView.showUpdateBean(bean);
                    }

                    // On failure no view method runs, so a view waiting on showUpdateBean gets no
                    // signal.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getUserAgreementUpdate(int uid) {
        // uid is forwarded unchanged. The reply goes to showAgreementUpdateBean without
        // inspection.
        RemoteRepository.getInstance().getUserAgreementUpdate(uid)
                .subscribeOn(Schedulers.io())    //指定上游的观察者发布线程
                .observeOn(AndroidSchedulers.mainThread())   //指定下游的响应者响应在主线程
                .subscribe(new SingleObserver<UpdateUserAgreeMentBean>() {//订阅下游的响应者
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UpdateUserAgreeMentBean bean) {
                        mView.showAgreementUpdateBean(bean);
                    }

                    // As with the update check, a failure here makes no view call, so
                    // showAgreementUpdateBean simply never arrives.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void userDoAgree(int uid) {
        // Records the consent of user uid. The StatusBean is forwarded to the view without
        // checking it.
        RemoteRepository.getInstance().userDoAgree(uid)
                .subscribeOn(Schedulers.io())    //指定上游的观察者发布线程
                .observeOn(AndroidSchedulers.mainThread())   //指定下游的响应者响应在主线程
                .subscribe(new SingleObserver<StatusBean>() {//订阅下游的响应者
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        mView.showUserDoAgree( bean);

                    }

                    // A failed consent request is not reported, so showUserDoAgree is the only way
                    // the view learns anything about it.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * accesstime is a String and goes out as given; nothing here formats or parses it.
     */
    @Override
    public void showQsn(String authorization, String token, int uid, String accesstime) {
        // authorization, token, uid and accesstime are forwarded unchanged.
        RemoteRepository.getInstance().showQsn(authorization, token, uid, accesstime)
                .subscribeOn(Schedulers.io())    //指定上游的观察者发布线程
                .observeOn(AndroidSchedulers.mainThread())   //指定下游的响应者响应在主线程
                .subscribe(new SingleObserver<QsnShowBean>() {//订阅下游的响应者
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(QsnShowBean bean) {
                        mView.showQsn(bean);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only method in this presenter whose error reaches the view,
                        // and the Throwable is passed along.
                        mView.showQsnError(e);
                    }
                });
    }
}
