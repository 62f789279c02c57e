/*
 * Loads one page of a module's list and routes the response to one of three pairs of view
 * callbacks: load-more, first load or refresh. Every branch makes the same repository call with
 * the same six arguments. Only the observer differs, and with it which mView method receives the
 * CarefullyMoreBean or the failure. Each subscription runs on the IO scheduler, reports on the
 * Android main thread and is registered through addDisposable.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CarefullyMoreContract;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;
import net.valrovex.edr.net.RemoteRepository;

public class CarefullyMorePresenter extends RxPresenter<CarefullyMoreContract.View> implements CarefullyMoreContract.Presenter {

    /**
     * offset selects the mode: any positive offset is treated as load-more.
     * typeValue only picks the callback and is never sent.
     */
    @Override
    public void getCarefullyMoreList(String authorization, String token, int uid, int moduleid, int offset, int limit, int typeValue) {
        // offset is tested before typeValue, so offset 20 with typeValue 0 still takes this branch
        // and ends in showLoadList.
        if (offset > 0) {
            // limit is passed as given; the page size is not fixed in this presenter.
            RemoteRepository.getInstance().getCarefullyMoreList(authorization, token, uid, moduleid, offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<CarefullyMoreBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(CarefullyMoreBean carefullyMoreBean) {
                            // showLoadList and loadError are the load-more pair; loadError
                            // receives no Throwable, only the fact that the request failed.
                            mView.showLoadList(carefullyMoreBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.loadError();
                        }
                    });
        } else {
            // With an offset of zero or less, typeValue 0 is the first load and 1 is a refresh.
            // Any other typeValue sends no request at all.
            if (typeValue == 0) {
                // First load: offset is zero or less and is sent as it is, so a negative offset
                // reaches the server unchanged.
                RemoteRepository.getInstance().getCarefullyMoreList(authorization, token, uid, moduleid, offset, limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<CarefullyMoreBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(CarefullyMoreBean carefullyMoreBean) {
                                // Called on the main thread with the first page; the view decides
                                // how to show it.
                                mView.showCarefullyMoreList(carefullyMoreBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else if (typeValue == 1) {
                // Refresh sends exactly the first-load request; only the callbacks below tell the
                // two apart.
                RemoteRepository.getInstance().getCarefullyMoreList(authorization, token, uid, moduleid, offset, limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<CarefullyMoreBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(CarefullyMoreBean carefullyMoreBean) {
                                // showRefreshList and refreshError form the refresh pair;
                                // refreshError gets no Throwable, only the fact of failure.
                                mView.showRefreshList(carefullyMoreBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.refreshError();
                            }
                        });
            }
        }
    }
}
