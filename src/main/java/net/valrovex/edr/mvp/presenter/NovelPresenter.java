/*
 * Sends data-collection events through RemoteRepository and does nothing else. The request runs on
 * the IO scheduler, and its Disposable is registered with addDisposable. Both the StatusBean and
 * any error are discarded, so the view is never called from here.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.NovelContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;

public class NovelPresenter extends RxPresenter<NovelContract.View>  implements NovelContract.Presenter {
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        // All eight arguments are forwarded in order. With six Strings and two ints, swapping two
        // of the same type still compiles but changes what the server records.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid,toutiaoParam,deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {

                    }
                });
    }
}
