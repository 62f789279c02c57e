/*
 * Sends the VIP page's product, payment and report requests through RemoteRepository, each as a
 * Single subscribed on the IO scheduler and observed on the main thread, with its Disposable
 * passed to addDisposable from onSubscribe. Results flow one way: the product list goes to
 * showRechargeList, an Alipay order to showAliPayMsg and a WeChat order to showWxPayMsg. The
 * product-list and WeChat requests share one error path, showGoodError, which receives the
 * Throwable itself. The presenter keeps no state of its own, so calls may come in any order and
 * overlapping requests each report separately.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.VipRechargeContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;
import net.valrovex.edr.net.RemoteRepository;

/**
 * VIP products, payment order requests for Alipay and WeChat Pay, and data-collection reports.
 * The twin of MoneyRechargePresenter: the same calls, only the view contract differs. Arguments
 * go to the repository in BookApi order, whatever the contract names them.
 */
public class VipRechargePresenter extends RxPresenter<VipRechargeContract.View> implements VipRechargeContract.Presenter {

    /**
     * Called as (uid, 2): the second value is the product type, 2 for VIP.
     */
    @Override
    public void getRechargeList(int uid, int type) {
        // The type value goes straight to the repository; nothing here checks or defaults it.
        RemoteRepository.getInstance().getRechargeList(uid, type)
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
                        // The view gets the raw Throwable, so it can inspect its type, for example
                        // a timeout against a parse failure.
                        mView.showGoodError(e);
                    }
                });
    }

    @Override
    public void aliPay(int uid, int goodId, String token, int bookId) {
        // goodId lands in the repository's id parameter and bookId in bookid; the order of the
        // four values is the same on both sides.
        RemoteRepository.getInstance().getAliPayMsg(uid, goodId, token, bookId)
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
    public void wxPay(int uid, int goodId, String token, int bookId) {
        // Same argument mapping as aliPay; the WxPayBean reaches showWxPayMsg unchanged, and
        // reading it is left to the view.
        RemoteRepository.getInstance().getWxPayMsg(uid, goodId, token, bookId)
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

    /**
     * Fire-and-forget report: neither the status nor an error reaches the view.
     */
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // All eight values are passed through in order with no checks, so a null String goes to
        // the repository as it is.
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
