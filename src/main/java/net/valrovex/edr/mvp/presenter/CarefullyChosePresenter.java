/*
 * Fetches a list of CarefullyChoseBean items for a view and posts analytics events through
 * RemoteRepository. Both methods subscribe to a Single on the IO scheduler, get the outcome on the
 * Android main thread and register the subscription through addDisposable from the RxPresenter
 * base. Only the list request reports back to mView; dataCollect does not call the view.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CarefullyChoseContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

public class CarefullyChosePresenter extends RxPresenter<CarefullyChoseContract.View> implements CarefullyChoseContract.Presenter {
    @Override
    public void getCarefullyChoseBean(String authorization, String token) {
        // authorization and token are passed unchanged; the Single is only built here, and the
        // request starts at subscribe, on an IO thread, so the caller returns at once.
        RemoteRepository.getInstance().getCarefullyChoseBean(authorization, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<CarefullyChoseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before onSuccess or onError, so the subscription is
                        // registered with the base presenter before any result can reach mView.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<CarefullyChoseBean> list) {
                        // This runs on the main thread because of observeOn above, so the view can
                        // update widgets directly.
                        mView.showCarefullyBean(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable itself is passed on, leaving the view to decide what to
                        // show.
                        mView.showCarefullError(e);
                    }
                });
    }

    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // All eight values are forwarded unchanged; the request is subscribed only so that it
        // runs.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid, toutiaoParam, deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
