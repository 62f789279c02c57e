package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.SearchContract;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.search.SearchBean;

/**
 * Presenter for search results. The view callback is chosen by offset and refresh.
 */
public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Only uid, isIos, androidId, oaid, searchs, offset and limit reach the repository. refresh never leaves
     * this method; it only picks which view callback receives the result.
     */
    @Override
    public void getSearchList(int uid, int isIos, String androidId, String oaid, String searchs, int offset, int limit, int refresh) {
        RemoteRepository.getInstance().getSearchList(uid,isIos,androidId,oaid,searchs,offset,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SearchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(SearchBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // A positive offset is a load-more request, so its result goes to loadMoreSearchList and its
        // failure goes to errorLoad. This holds whatever refresh is.
        if (offset > 0) {
            RemoteRepository.getInstance().getSearchList(uid,isIos,androidId,oaid,searchs,offset,limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<SearchBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(SearchBean bean) {
                            mView.loadMoreSearchList(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.errorLoad();
                        }
                    });
        } else {
            // An offset of 0 or below is a first load. Here refresh 0 calls showSearchList, with failures
            // going to showError, and refresh 1 calls refreshSearchList, with failures going to
            // errorRefresh. For example, offset 0 with refresh 1 refreshes. Any other refresh value reaches
            // neither callback.
            if (refresh == 0) {
                RemoteRepository.getInstance().getSearchList(uid,isIos,androidId,oaid,searchs,offset,limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<SearchBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(SearchBean bean) {
                                mView.showSearchList(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }
                        });
            } else if (refresh == 1) {
                RemoteRepository.getInstance().getSearchList(uid,isIos,androidId,oaid,searchs,offset,limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<SearchBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(SearchBean bean) {
                                mView.refreshSearchList(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.errorRefresh();
                            }
                        });
            }
        }
    }
}
