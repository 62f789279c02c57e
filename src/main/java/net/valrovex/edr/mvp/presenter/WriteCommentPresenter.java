package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.WriteCommentContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.utils.StringUtils;

/**
 * Posts a book comment, as CommentPresenter.sendBookComment does. Called as
 * (comment, userId, bookId, token), which is BookApi's order.
 */
public class WriteCommentPresenter extends RxPresenter<WriteCommentContract.View> implements WriteCommentContract.Presenter {

    /**
     * The content is sent UTF-8 encoded; finishSend gets the text as typed. The contract has no
     * error callback, so a failure goes to showError.
     */
    @Override
    public void sendBookComment(final String content, int userId, int bookId, String token) {
        RemoteRepository.getInstance().sendBookComment(StringUtils.utf8Encode(content), userId, bookId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        mView.finishSend(statusBean, content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }
}
