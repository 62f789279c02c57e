/*
 * Loads the recharge options, requests aliPay and wxPay orders, and sends data-collection events.
 * Each method subscribes to a RemoteRepository Single on the IO scheduler, observes on the Android
 * main thread and keeps the Disposable through addDisposable. aliPay and wxPay differ only in the
 * repository method, the bean type and the view callback. Error routing differs per method.
 * getRechargeList and wxPay pass the Throwable to showGoodError, aliPay reports nothing, and
 * dataCollect ignores both outcomes.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.MoneyRechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.net.RemoteRepository;

public class MoneyRechargePresenter extends RxPresenter<MoneyRechargeContract.View>  implements MoneyRechargeContract.Presenter {
    /**
     * page and size go to the repository as given, with no check for zero or negative values.
     */
    @Override
    public void getRechargeList(int page, int size) {
        RemoteRepository.getInstance().getRechargeList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RechargeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RechargeListBean bean) {
                        mView.showRechargeList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This callback is shared with a failed wxPay request, so the view cannot
                        // tell the two failures apart by callback alone.
                        mView.showGoodError(e);
                    }
                });
    }

    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // The reply and any error are both discarded. The call only needs to reach the server.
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

    @Override
    public void aliPay(int num, int reqTime, String arg0, int arg1) {
        // num, reqTime, arg0 and arg1 pass in the same order for both payment providers.
        RemoteRepository.getInstance().getAliPayMsg(num, reqTime, arg0, arg1)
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

                    // A failed aliPay request calls no view method, while the matching wxPay
                    // failure calls showGoodError.
                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void wxPay(int num, int reqTime, String arg0, int arg1) {
        // Same arguments in the same order as aliPay; only the repository method and the result
        // type change.
        RemoteRepository.getInstance().getWxPayMsg(num, reqTime, arg0, arg1)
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
                        // Same callback as a failed recharge list, which carries the Throwable but
                        // not which request produced it.
                        mView.showGoodError(e);

                    }
                });
    }
}
