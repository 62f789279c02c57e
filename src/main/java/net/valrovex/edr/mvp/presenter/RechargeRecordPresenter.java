/*
 * Loads a user's recharge records one page at a time through the RemoteRepository singleton, with
 * the request on the IO scheduler and delivery on the Android main thread, where skip decides
 * which view callback gets the outcome.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.RechargeRecordContract;
import net.valrovex.edr.mvp.mode.bean.RechargeRecordBean;
import net.valrovex.edr.net.RemoteRepository;

public class RechargeRecordPresenter extends RxPresenter<RechargeRecordContract.View> implements RechargeRecordContract.Presenter {

    @Override
    public void getRechargeRecordList(int userId, int skip, int limit, int count) {
        RemoteRepository.getInstance().getRechargeRecordList(userId,skip,limit,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RechargeRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RechargeRecordBean rechargeRecord) {
                        // skip is captured from the method arguments: above 0 the page goes to
                        // showLoadMore, otherwise to showRechargeRecordList. For example, skip 0
                        // with limit 10 fills the list, and a following call with skip 10 goes to
                        // showLoadMore.
                        if (skip > 0){
                            mView.showLoadMore(rechargeRecord);
                        }else {
                            mView.showRechargeRecordList(rechargeRecord);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures split the same way, between showLoadMoreError and
                        // showRechargeRecordListError.
                        if (skip > 0){
                            mView.showLoadMoreError(e);
                        }else {
                            mView.showRechargeRecordListError(e);
                        }
                    }
                });
    }
}
