/*
 * Feeds the stack room screen with style data and with four variants of a list request that differ
 * in which filter values reach the RemoteRepository. Each request runs on the IO scheduler, hands
 * its Disposable to addDisposable, and delivers its result on the Android main thread. Three of
 * the list variants send every page to showStackRoomList, while getNoIsFreeStackRoomList reads
 * offset and refresh to choose among showing, refreshing and loading more. The class holds no
 * fields, so each call is an independent request.
 */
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
 * and offset and limit page the results.
 */
public class StackRoomPresenter extends RxPresenter<StackRoomContract.View> implements StackRoomContract.Presenter {
    @Override
    public void getStackRoomStyle() {
        // Takes no arguments, and the StackRoomStyleBean reply goes to showStackRoomStyle.
        RemoteRepository.getInstance().getStackRoomStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StackRoomStyleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addDisposable is called during the subscribe call, before any reply, so
                        // the base class holds the subscription while the request is in flight.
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
    public void getAllStackRoomList(int tstype, int ismanhua, String xstype, String isfree, int offset, int limit, String order) {
        // All seven values are forwarded, xstype and isfree as Strings and order last. offset and
        // limit pass through untouched, so the caller works out the next offset, for example 0 and
        // then 20 with limit 20. Every page, first or later, reaches showStackRoomList.
        RemoteRepository.getInstance().getAllStackRoomList(tstype,ismanhua,xstype,isfree,offset,limit,order)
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
    public void getNoAllStackRoomList(int tstype, int ismanhua, int offset, int limit, String order) {
        // xstype and isfree are left out entirely: only tstype, ismanhua, offset, limit and order
        // reach the repository, and the result still goes to showStackRoomList.
        RemoteRepository.getInstance().getNoAllStackRoomList(tstype,ismanhua,offset,limit,order)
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
    public void getNoXsTypeStackRoomList(int tstype, int ismanhua, String isfree, int offset, int limit, String order) {
        // Leaves out xstype but keeps isfree, so six values are sent; apart from that the flow
        // matches getAllStackRoomList.
        RemoteRepository.getInstance().getNoXsTypeStackRoomList(tstype,ismanhua,isfree,offset,limit,order)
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

    /**
     * refresh is read only here, to pick a view callback, and is never sent. The repository
     * receives tstype, ismanhua, xstype, offset, limit and order, with no isfree value.
     */
    @Override
    public void getNoIsFreeStackRoomList(int tstype, int ismanhua, String xstype, int offset, int limit, String order, int refresh) {
        // A positive offset means a further page, so the result goes to loadMoreStackRoomList
        // whatever refresh is. For example, offset 20 with limit 20 loads the next page.
        if (offset > 0) {
            // The three branches build identical requests and differ only in the success callback,
            // so a change to the request arguments has to be made in all three.
            RemoteRepository.getInstance().getNoIsFreeStackRoomList(tstype,ismanhua,xstype,offset,limit,order)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<StackRoomListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Each branch registers its own Disposable, so at most one
                            // subscription is added per call.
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
            // An offset of 0 or below is a first page. refresh 0 shows the list and refresh 1 reloads it.
            // Any other refresh value sends no request at all.
            if (refresh == 0) {
                // offset 0 with refresh 0 sends the first page to showStackRoomList, the same
                // callback the other list variants use.
                RemoteRepository.getInstance().getNoIsFreeStackRoomList(tstype,ismanhua,xstype,offset,limit,order)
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
            } else if (refresh == 1) {
                // offset 0 with refresh 1 fetches the first page again and sends it to
                // refreshStackRoomList.
                RemoteRepository.getInstance().getNoIsFreeStackRoomList(tstype,ismanhua,xstype,offset,limit,order)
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
