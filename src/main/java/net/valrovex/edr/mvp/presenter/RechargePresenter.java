/*
 * Drives the recharge screen. Each method asks the RemoteRepository singleton for one remote
 * result, runs the request on RxJava's IO scheduler, and delivers the outcome on the Android main
 * thread to the matching method of mView, the view held by the RxPresenter base. Each
 * subscription's Disposable goes to the base class through addDisposable as soon as it exists. The
 * class keeps no fields of its own, so the methods can be called in any order, and each call
 * starts its own request.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.RechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeGoodBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.net.RemoteRepository;

public class RechargePresenter extends RxPresenter<RechargeContract.View> implements RechargeContract.Presenter {

    @Override
    public void getGoodList(int type) {
        // subscribeOn puts the repository call on the IO scheduler so the caller's thread is not
        // held, and observeOn moves delivery back to the main thread, which is where showGoodList
        // runs.
        RemoteRepository.getInstance().getRechargeGoodList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RechargeGoodBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe is invoked during the subscribe call, before any result can
                        // arrive, so the base class holds the Disposable for the whole life of the
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RechargeGoodBean good) {
                        mView.showGoodList(good);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void aliPay(int userId, int amount, String payId, int type) {
        // userId, amount, payId and type reach getAliPayMsg unchanged and in this order, and the
        // AliPayBean reply is handed whole to showAliPayMsg.
        RemoteRepository.getInstance().getAliPayMsg(userId,amount,payId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AliPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AliPayBean bean) {
                        mView.showAliPayMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void wxPay(int userId, int amount, String payId, int type) {
        // Same flow as aliPay but through getWxPayMsg: the WxPayBean goes to showWxPayMsg, and the
        // Throwable of a failed request goes to showGoodError.
        RemoteRepository.getInstance().getWxPayMsg(userId,amount,payId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WxPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(WxPayBean bean) {
                        mView.showWxPayMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showGoodError(e);
                    }
                });
    }

    @Override
    public void dataCollect(String type, String key,String sessionid,String ip, int pagecode,int uid,String toutiaoParam,String deviceOrg) {
        // All eight values reach the repository's dataCollect unchanged and in this order.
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
