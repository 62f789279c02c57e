/*
 * Pages through a user's collection and deletes entries from it, all through RemoteRepository
 * Singles that run on the IO scheduler, deliver on the Android main thread and are registered
 * through addDisposable. getCollectList makes the same request with uid, offset, limit and orderby
 * in every branch. offset and type only choose which view callbacks get the CollectionBean or the
 * failure. delCollect is independent of the list calls and hands its CollectBean to the view.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CollectContract;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.net.RemoteRepository;

public class CollectPresenter extends RxPresenter<CollectContract.View> implements CollectContract.Presenter {

    /**
     * offset selects the mode. A positive offset is a load-more request. At zero or less, type 0
     * is the first load and 1 is a refresh. type is never sent.
     */
    @Override
    public void getCollectList(int uid, int offset, int limit, String orderby, int type) {
        // offset is tested first, so offset 10 with type 1 is a load-more, not a refresh.
        if (offset > 0) {
            //加载更多
            RemoteRepository.getInstance().getCollectList(uid, offset, limit, orderby)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<CollectionBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(CollectionBean collectionBean) {
                            // Load-more results go to loadMoreCollectList and failures to
                            // errorLoad, which receives no Throwable.
                            mView.loadMoreCollectList(collectionBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.errorLoad();
                        }
                    });
        } else {
            if (type == 0) {
                // First load with offset zero or less; the offset is forwarded unchanged, so a
                // negative value reaches the server as it is.
                RemoteRepository.getInstance().getCollectList(uid, offset, limit, orderby)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<CollectionBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(CollectionBean collectionBean) {
                                // showCollectList receives the first page on the main thread.
                                mView.showCollectList(collectionBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else if (type == 1) {
                // Refresh sends exactly the first-load request; the two differ only in
                // refreshCollectList and errorRefresh below.
                RemoteRepository.getInstance().getCollectList(uid, offset, limit, orderby)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<CollectionBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(CollectionBean collectionBean) {
                                mView.refreshCollectList(collectionBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // errorRefresh takes no argument, so the view learns only that the
                                // refresh failed.
                                mView.errorRefresh();
                            }
                        });
            }
        }
    }

    /**
     * Deletes the entries described by id. The response goes to showDelCollect; a failure has no
     * view callback.
     */
    @Override
    public void delCollect(String authorization, String token, int uid, String id) {
        // authorization, token, uid and id are forwarded unchanged; id is a String, so how it
        // names several entries is up to the caller.
        RemoteRepository.getInstance().delCollect(authorization, token, uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectBean value) {
                        // This runs on the main thread; the view receives the CollectBean as
                        // returned and decides how to update its list.
                        mView.showDelCollect(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
