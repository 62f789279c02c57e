/*
 * Loads the replies to a recommendation and posts a new reply. Each method asks the
 * RemoteRepository singleton for an RxJava Single, runs the request on the IO scheduler and gets
 * the outcome on the Android main thread. Every Disposable goes to addDisposable of the
 * RxPresenter base. The two methods share no other state besides mView. A failure in either method
 * reaches the view only as a bare showError, without the Throwable.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.DayRecommendCommentContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentReplyBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.utils.StringUtils;

public class DayRecommendCommentPresenter extends RxPresenter<DayRecommendCommentContract.View> implements DayRecommendCommentContract.Presenter  {
    @Override
    public void getDayRecommendReply(int id, int order) {
        // Fetches the replies for recommendation id. id and order are passed through
        // unchanged.
        RemoteRepository.getInstance().getDayRecommendContentReply(id, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DayRecommendContentReplyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before onSuccess or onError, so the
                        // subscription is registered before any result reaches the view.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DayRecommendContentReplyBean bean) {
                        mView.showReplyList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void sendDayRecommendReply(String content, int uid, int id, String token, int order) {
        // Only the outgoing text is UTF-8 encoded. uid, id, token and order go to the server
        // as given.
        RemoteRepository.getInstance().sendDayRecommendReply(StringUtils.utf8Encode(content), uid, id, token,  order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        // content here is the parameter the anonymous observer captured, not the
                        // utf8Encode result, so the view gets back the text exactly as it was
                        // passed in.
                        mView.finishSend(bean, content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }
}
