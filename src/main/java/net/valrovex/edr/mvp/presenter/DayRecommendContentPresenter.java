/*
 * Drives a recommendation detail view with two independent requests: the content itself and a page
 * of its comments. Each request subscribes to a RemoteRepository Single on the IO scheduler,
 * observes on the Android main thread and hands the bean straight to mView. The calls share
 * nothing but the disposables registered through addDisposable. They can be issued in either
 * order, and their results can arrive in either order. Failures use separate callbacks: showError
 * for the content and errorCommentList for the comments.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.DayRecommendContentContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentBean;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.net.RemoteRepository;

public class DayRecommendContentPresenter extends RxPresenter<DayRecommendContentContract.View> implements DayRecommendContentContract.Presenter  {
    @Override
    public void getDayRecommendContent(int id, int order) {
        // id and order are forwarded as given.
        RemoteRepository.getInstance().getDayRecommendContent(id, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DayRecommendContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered first because onSubscribe always precedes
                        // the single success or error callback.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DayRecommendContentBean bean) {
                        mView.showDayRecommendContent(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }


    @Override
    public void getCommentList(int id,int uid, int offset, int limit) {
        // The order is id, uid, offset, limit. All four are int, so swapping two still
        // compiles but sends a different query.
        RemoteRepository.getInstance().getCommentList(id,uid,offset,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewCommentBean bean) {
                        mView.showCommentList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed comment request has its own callback instead of showError, so
                        // the view can tell it apart from a failed content request.
                        mView.errorCommentList();
                    }
                });
    }
}
