/*
 * Loads a book's comment list page by page, posts new book comments and sends likes. Each call is
 * a RemoteRepository Single run on the IO scheduler, with results on the Android main thread and
 * the subscription registered through addDisposable. getCommentList issues the same request in
 * every branch and uses offset and type only to pick which pair of view callbacks handles the
 * NewCommentBean or the failure. sendBookComment returns the original text with the StatusBean,
 * and zanComment returns the position it was given.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.CommentContract;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.utils.StringUtils;

public class CommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {

    /**
     * offset selects the mode. An offset above zero is a load-more call. At zero or less, type 0 is the
     * first load, 1 is a refresh, and any other value sends nothing. type itself is never sent;
     * uid and limit go out in every mode.
     */
    @Override
    public void getCommentList(int id, int uid, int offset, int limit, int type) {
        // offset is tested before type: offset 20 with type 1 is still a load-more and ends in
        // loadMoreCommentList.
        if (offset > 0) {
            //加载更多
            RemoteRepository.getInstance().getCommentList(id, uid, offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<NewCommentBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(NewCommentBean commentBean) {
                            // Load-more pair: loadMoreCommentList on success, errorLoad with no
                            // Throwable on failure.
                            mView.loadMoreCommentList(commentBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.errorLoad();
                        }
                    });
        } else {
            if (type == 0) {
                // First load: id, uid, offset and limit go out unchanged, so an offset below zero
                // reaches the server as it is.
                RemoteRepository.getInstance().getCommentList(id, uid, offset, limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<NewCommentBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(NewCommentBean commentBean) {
                                mView.showCommentList(commentBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed first load has its own callback, errorCommentList,
                                // separate from the load-more and refresh errors.
                                mView.errorCommentList();
                            }
                        });
            } else if (type == 1) {
                // Refresh repeats the first-load request; only refreshCommentList and errorRefresh
                // tell it apart.
                RemoteRepository.getInstance().getCommentList(id, uid, offset, limit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<NewCommentBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(NewCommentBean commentBean) {
                                mView.refreshCommentList(commentBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.errorRefresh();
                            }
                        });
            }
        }
    }

    /**
     * content is final so the observer can hand the original, unencoded text back to finishSend.
     */
    @Override
    public void sendBookComment(final String content, int uid, int bookId, String token) {
        // StringUtils.utf8Encode is applied only to the copy that is sent.
        RemoteRepository.getInstance().sendBookComment(StringUtils.utf8Encode(content), uid, bookId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        // The view receives the server's StatusBean together with the text as
                        // typed.
                        mView.finishSend(statusBean, content);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // errorSend takes no argument, so the view learns only that the post
                        // failed.
                        mView.errorSend();
                    }
                });
    }

    /**
     * position is never sent; it is final so the observer can pass it back with the result,
     * telling the view which item the like belongs to.
     */
    @Override
    public void zanComment(int uid, int tid, final int position) {
        // Only uid and tid go to the server.
        RemoteRepository.getInstance().zanComment(uid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        mView.finishZan(statusBean, position);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
