/*
 * Posts replies in a comment thread: a reply to a comment, and a reply on a floor, which also
 * carries floortwoid. Both encode the text with StringUtils.utf8Encode before sending, run the
 * request on the IO scheduler, report on the Android main thread and register each subscription
 * through addDisposable. On success the view gets the server's StatusBean together with the
 * original, unencoded text; any failure calls showError.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CommentDetailsContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.utils.StringUtils;

public class CommentDetailsPresenter extends RxPresenter<CommentDetailsContract.View>
        implements CommentDetailsContract.Presenter {
    /**
     * content is final because the anonymous observer below captures it to pass back to the view.
     */
    @Override
    public void sendCommentComment(final String content, int uid, int bookId, String token, int floortype, int flooroneid) {
        // Only the copy that is sent is encoded; the content parameter keeps the text as typed.
        RemoteRepository.getInstance().sendCommentComment(StringUtils.utf8Encode(content), uid, bookId, token, floortype, flooroneid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        // The view gets the text as the user typed it, not the encoded form sent
                        // to the server.
                        mView.finishCommentComment(statusBean, content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void sendFloorComment(final String content, int uid, int bookId, String token, int floortype, int flooroneid, int floortwoid, String name) {
        // name is not sent; it is kept only to be passed to finishFloorComment along with the
        // result.
        RemoteRepository.getInstance().sendFloorComment(StringUtils.utf8Encode(content), uid, bookId, token, floortype, flooroneid, floortwoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        mView.finishFloorComment(statusBean, content, name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError is shared by both send methods and takes no argument.
                        mView.showError();
                    }
                });
    }

}
