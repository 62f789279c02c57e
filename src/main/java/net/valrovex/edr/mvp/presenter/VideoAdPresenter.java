/*
 * Reports a finished video ad to the server through RemoteRepository.fxAdCollect and passes the
 * reward, or the failure, to the view. The request runs on the IO scheduler and its outcome is
 * observed on the Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.VideoAdContract;
import net.valrovex.edr.mvp.mode.bean.AdvRewardBean;
import net.valrovex.edr.net.RemoteRepository;

public class VideoAdPresenter extends RxPresenter<VideoAdContract.View> implements VideoAdContract.Presenter {
    @Override
    public void fxAdCollect(int userId, int advId, String ip, int bookId, int chapterId) {
        // All five arguments are forwarded unchanged; no check is made on the ip string or the ids
        // here.
        RemoteRepository.getInstance()
                .fxAdCollect(userId, advId, ip, bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AdvRewardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handed to the base presenter so this pending request is tracked with its
                        // other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AdvRewardBean advRewardBean) {
                        mView.showAdvReward(advRewardBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAdvRewardError(e);
                    }
                });
    }
}
