/*
 * Requests the catalog for a given uid and id from RemoteRepository and passes the NewCatalogBean
 * to the view. The request runs on the IO scheduler, the result arrives on the Android main
 * thread, and the subscription is registered through addDisposable.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CatalogContract;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.net.RemoteRepository;

/**
 * Loads a book's catalog and delivers it to the view on the main thread.
 */
public class CatalogPresenter extends RxPresenter<CatalogContract.View> implements CatalogContract.Presenter {
    @Override
    public void getCatalogList(int uid, int id) {
        // uid and id go to the repository unchanged; no request starts until subscribe below.
        RemoteRepository.getInstance().getCatalogList(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewCatalogBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewCatalogBean newCatalogBean) {
                        // Called on the main thread, so showCatalogList may update widgets
                        // directly.
                        mView.showCatalogList(newCatalogBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
