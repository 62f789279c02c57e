/*
 * Loads a page of the pay-book list through RemoteRepository and sends the result to one of three
 * view callbacks: load more, first show or refresh. Requests run on the IO scheduler and their
 * results arrive on the Android main thread. Every failure goes to the same showError call, and
 * the error itself is not passed on.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.PayRecordContract;
import net.valrovex.edr.mvp.mode.bean.PayBookBean;
import net.valrovex.edr.net.RemoteRepository;

public class PayRecordPresenter extends RxPresenter<PayRecordContract.View> implements PayRecordContract.Presenter {

    /**
     * The branch is chosen by page, not loadType, so any positive page loads more. Otherwise size
     * 0 shows the list and any other size refreshes it. For example, page 0 with size 0 calls
     * showPayBookList, and page 0 with size 8 calls refreshList. size only picks the callback,
     * while count, page and loadType are sent unchanged.
     */
    @Override
    public void getPayBookList(int count,int page, int loadType, int size) {
        if (page > 0){//上拉加载更多
            RemoteRepository.getInstance().getPayBookList(count,page,loadType)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PayBookBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription goes to addDisposable from RxPresenter, as in the
                            // other two branches.
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(PayBookBean payBookBean) {
                            mView.showLoadMoreList(payBookBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError();
                        }
                    });
        }else {
            if (size == 0){//展示列表
                RemoteRepository.getInstance().getPayBookList(count,page,loadType)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<PayBookBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(PayBookBean payBookBean) {
                                mView.showPayBookList(payBookBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
            }else {//刷新列表
                RemoteRepository.getInstance().getPayBookList(count,page,loadType)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<PayBookBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(PayBookBean payBookBean) {
                                mView.refreshList(payBookBean);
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
