/*
 * Loads the paged recommendation list and sends data-collection events. Both methods turn a
 * RemoteRepository Single into a request on the IO scheduler, observe on the main thread and
 * register the Disposable through addDisposable. Only the list request talks back to the view. The
 * collection call leaves both result callbacks empty, so its outcome is never seen.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.DayRecommendContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;

public class DayRecommendPresenter extends RxPresenter<DayRecommendContract.View>  implements DayRecommendContract.Presenter {
    @Override
    public void getDayRecommendList(int offset, int limit) {
        // offset and limit go to the server unchanged.
        RemoteRepository.getInstance().getDayRecommendList(offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DayRecommendBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DayRecommendBean bean) {
                        mView.showDayRecommendList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    /**
     * All eight arguments go to the repository in declaration order. Six are Strings and two are
     * ints, so swapping two of the same type still compiles but sends different data.
     */
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid,toutiaoParam,deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered even though its result is ignored.
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(StatusBean bean) {

                    }
                });
    }
}
