/*
 * Runs one request built from a RemoteRepository Single and keeps its Disposable through
 * addDisposable. When the request fails, no view method is called at all.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.GiftListContract;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bookdetails.GiftBean;

/**
 * Loads the gift list for a book and hands it to the view on the main thread.
 */
public class GiftListPresenter extends RxPresenter<GiftListContract.View> implements GiftListContract.Presenter  {
    @Override
    public void getGiftList(int id) {
        // id is passed through unchanged. No range check is made here, so zero or negative values
        // reach the repository as given.
        RemoteRepository.getInstance().getGiftList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before the result arrives, as onSubscribe always runs first.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GiftBean bean) {
                        mView.showGiftList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }
}
