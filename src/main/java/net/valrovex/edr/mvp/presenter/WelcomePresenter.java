/*
 * Drives the splash screen's network steps through RemoteRepository: fetching the welcome data,
 * checking whether the user agreement changed for a user, recording that user's consent, and
 * sending a data-collection report. Each request is a Single run on the IO scheduler with
 * callbacks on the main thread, and its Disposable is handed to addDisposable before any result.
 * The first three requests each have separate success and failure callbacks on the view, and the
 * failure ones receive the Throwable. The presenter holds no state, so the order of steps, such as
 * asking for consent only after showAgreement, rests with the view that calls it.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.WelcomeContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.UpdateUserAgreeMentBean;
import net.valrovex.edr.mvp.mode.bean.WelcomeBean;
import net.valrovex.edr.net.RemoteRepository;

/**
 * Splash requests: the boot figure, the user agreement version and consent, and the start-up
 * report. Unlike MainPresenter, every request except the report hands its failure to the view,
 * because the splash has to move on whatever the answer.
 */
public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    @Override
    public void getWelComeBean() {
        // Takes no arguments, so the answer depends only on the server; the WelcomeBean goes to
        // showWelcomeBean and any network or parse error goes to showWelcomeBeanError.
        RemoteRepository.getInstance().getWelComeBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WelcomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(WelcomeBean bean) {
                        mView.showWelcomeBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showWelcomeBeanError(e);
                    }
                });
    }

    @Override
    public void getUserAgreementUpdate(int userId) {
        // userId is sent as is, and the repository names it uid; nothing here rejects 0 or a
        // negative id before the request goes out.
        RemoteRepository.getInstance().getUserAgreementUpdate(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UpdateUserAgreeMentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UpdateUserAgreeMentBean bean) {
                        mView.showAgreement(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAgreementError(e);
                    }
                });
    }

    @Override
    public void userDoAgree(int userId) {
        // The returned StatusBean is given to showUserDoAgree without reading its status, so a
        // server-side refusal arrives there and not at the error callback.
        RemoteRepository.getInstance().userDoAgree(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        mView.showUserDoAgree(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUserDoAgreeError(e);
                    }
                });
    }

    /**
     * Fire-and-forget report: neither the status nor an error reaches the view.
     */
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // Both callbacks below are empty, so a failed report changes nothing on screen.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid, toutiaoParam, deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
