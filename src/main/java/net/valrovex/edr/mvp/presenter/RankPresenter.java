/*
 * Fetches the ranking list through RemoteRepository on the IO scheduler and hands it to the view
 * on the Android main thread, or calls showError on failure.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.RankContract;
import net.valrovex.edr.mvp.mode.bean.RankBean;
import net.valrovex.edr.net.RemoteRepository;

public class RankPresenter extends RxPresenter<RankContract.View> implements RankContract.Presenter {

    @Override
    public void getRankList() {
        // No arguments are sent, so repeated calls fetch the same list again, and each call
        // registers a new subscription through addDisposable.
        RemoteRepository.getInstance().getRank()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RankBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(RankBean rankBean) {
                        mView.showRankList(rankBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, since showError takes no arguments.
                        mView.showError();
                    }
                });
    }
}
