/*
 * Loads ranking detail pages through RemoteRepository and sends each result to a view callback
 * chosen by offset and page: load more, first show or refresh. Each branch has its own error
 * callback, errorLoad, showError or errorRefresh, and none of them receives the Throwable.
 * Requests run on the RxJava IO scheduler, and their results arrive on the Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.RankDetailsContract;
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;
import net.valrovex.edr.net.RemoteRepository;

public class RankDetailsPresenter extends RxPresenter<RankDetailsContract.View> implements RankDetailsContract.Presenter {


    /**
     * offset is checked first, so any positive offset is treated as load more whatever page is.
     * Otherwise page 0 shows the list, page 1 refreshes it, and any other page sends no request at
     * all.
     */
    @Override
    public void getRankDetails(int offset, int limit, String orderby, int page) {
        // A negative offset is not treated as load more; it falls through to the page checks and
        // is sent as is. For example, offset 20 with page 1 calls loadMoreCollectList. Offset 0
        // with page 2 leaves the view with no callback of any kind, neither success nor error.
        if (offset > 0) {//加载更多
            // page is not sent. The request carries only offset, limit and orderby, so every branch
            // asks for the same data.
            RemoteRepository.getInstance().getRankDetails(offset, limit, orderby)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<RankDetailsBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each branch passes its subscription to addDisposable from
                            // RxPresenter.
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(RankDetailsBean rankDetailsBean) {
                            mView.loadMoreCollectList(rankDetailsBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Load-more failures report through errorLoad, not showError.
                            mView.errorLoad();
                        }
                    });
        } else {
            if (page == 0){//展示列表
                // limit and orderby pass through unchanged in every branch, so only the view
                // callback differs between them.
                RemoteRepository.getInstance().getRankDetails(offset,limit,orderby)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<RankDetailsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(RankDetailsBean rankDetailsBean) {
                                mView.showRankDetailList(rankDetailsBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
            }else if (page == 1){//刷新列表
                RemoteRepository.getInstance().getRankDetails(offset, limit, orderby)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<RankDetailsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(RankDetailsBean rankDetailsBean) {
                                mView.refreshCollectList(rankDetailsBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Refresh failures report through errorRefresh, which is a
                                // separate callback from the first-show failure handled by
                                // showError.
                                mView.errorRefresh();
                            }
                        });
            }
        }
    }
}
