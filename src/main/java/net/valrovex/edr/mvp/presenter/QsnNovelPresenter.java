/*
 * Fetches the Qsn novel list through RemoteRepository on the IO scheduler and delivers the list,
 * or the error, to the view on the Android main thread.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.QsnNovelContract;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.QsnNovelListBean;

public class QsnNovelPresenter extends RxPresenter<QsnNovelContract.View> implements QsnNovelContract.Presenter {

    @Override
    public void showQsnList() {
        // The loaded bean goes into mView.getQsnList, and a failure passes its Throwable into
        // getQsnListError. As a SingleObserver, exactly one of the two runs for each call.
        RemoteRepository.getInstance().showQsnList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<QsnNovelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(QsnNovelListBean qsnNovelListBean) {
                        mView.getQsnList(qsnNovelListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getQsnListError(e);
                    }
                });
    }
}
