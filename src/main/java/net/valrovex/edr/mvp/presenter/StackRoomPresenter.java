package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.StackRoomContract;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;
import net.valrovex.edr.net.RemoteRepository;

/**
 * Presenter for the stack room list. The list variants differ in which filter arguments they send,
 * and from and size page the results.
 */
public class StackRoomPresenter extends RxPresenter<StackRoomContract.View> implements StackRoomContract.Presenter {
    @Override
    public void getStackRoomStyle() {
        RemoteRepository.getInstance().getStackRoomStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StackRoomStyleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StackRoomStyleBean bean) {
                        mView.showStackRoomStyle(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void getAllStackRoomList(int eid, int sort, String objKeyList, String objValueList, int from, int size, String whereList) {
        RemoteRepository.getInstance().getAllStackRoomList(eid,sort,objKeyList,objValueList,from,size,whereList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StackRoomListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StackRoomListBean bean) {
                        mView.showStackRoomList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void getNoAllStackRoomList(int eid, int sort, int from, int size, String xsTypeKey) {
        RemoteRepository.getInstance().getNoAllStackRoomList(eid,sort,from,size,xsTypeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StackRoomListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StackRoomListBean bean) {
                        mView.showStackRoomList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getNoXsTypeStackRoomList(int eid, int sort, String xsTypeKey, int from, int size, String isWholeKey) {
        RemoteRepository.getInstance().getNoXsTypeStackRoomList(eid,sort,xsTypeKey,from,size,isWholeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StackRoomListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StackRoomListBean bean) {
                        mView.showStackRoomList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void getNoIsFreeStackRoomList(int eid, int sort, String xsTypeKey, int from, int size, String isWholeKey, int all) {
        // A positive from means a further page, so the result goes to loadMoreStackRoomList
        // whatever all is. For example, from 20 with size 20 loads the next page.
        if (from > 0) {
            RemoteRepository.getInstance().getNoIsFreeStackRoomList(eid,sort,xsTypeKey,from,size,isWholeKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<StackRoomListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(StackRoomListBean bean) {
                            mView.loadMoreStackRoomList(bean);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            // A from of 0 or below is a first page. all 0 shows the list and all 1 refreshes it.
            // Any other all value sends no request at all.
            if (all == 0) {
                RemoteRepository.getInstance().getNoIsFreeStackRoomList(eid,sort,xsTypeKey,from,size,isWholeKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<StackRoomListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(StackRoomListBean bean) {
                                mView.showStackRoomList(bean);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            } else if (all == 1) {
                RemoteRepository.getInstance().getNoIsFreeStackRoomList(eid,sort,xsTypeKey,from,size,isWholeKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<StackRoomListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(StackRoomListBean bean) {
                                mView.refreshStackRoomList(bean);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

}
