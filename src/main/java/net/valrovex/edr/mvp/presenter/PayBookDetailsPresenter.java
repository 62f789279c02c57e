/*
 * Fetches a page of pay-book detail records through RemoteRepository and passes the result to the
 * bound view in one of three ways. The caller's arguments alone pick the view callback before the
 * request is made: append more rows, show the list, or refresh it. Each request runs on the RxJava
 * IO scheduler and reports back on the Android main thread, so every mView call happens on the UI
 * thread. Every failure, in any branch, ends in the same showError call, which takes no arguments.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.PayBookDetailsContract;
import net.valrovex.edr.mvp.mode.bean.PayBookDetailsBean;
import net.valrovex.edr.net.RemoteRepository;

public class PayBookDetailsPresenter extends RxPresenter<PayBookDetailsContract.View> implements PayBookDetailsContract.Presenter {

    /**
     * loadType is tested before size, so any positive loadType means load more whatever size is.
     * Zero or negative loadType with size 0 shows the list, and any other size refreshes it. For
     * example, loadType 0 with size 10 reaches refreshList. size is never sent, so all three
     * branches send the same id, type, loadType and page.
     */
    @Override
    public void getPayBookDetailsList(int id, int type, int loadType, int page, int size) {
        if (loadType > 0) {//上拉加载更多
            RemoteRepository.getInstance().getPayBookDetailsList(id, type, loadType, page)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PayBookDetailsBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each branch passes its subscription to addDisposable from
                            // RxPresenter, and this class keeps no other reference to it.
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(PayBookDetailsBean payBookDetailsBean) {
                            mView.showLoadMoreList(payBookDetailsBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The Throwable is dropped, so the view learns only that the request
                            // failed.
                            mView.showError();
                        }
                    });
        } else {
            if (size == 0) {//展示列表
                RemoteRepository.getInstance().getPayBookDetailsList(id, type, loadType, page)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<PayBookDetailsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(PayBookDetailsBean payBookDetailsBean) {
                                mView.showPayBookDetailsList(payBookDetailsBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
            } else {//刷新列表
                RemoteRepository.getInstance().getPayBookDetailsList(id, type, loadType, page)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<PayBookDetailsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(PayBookDetailsBean payBookDetailsBean) {
                                mView.refreshList(payBookDetailsBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
            }
        }


    }
}
