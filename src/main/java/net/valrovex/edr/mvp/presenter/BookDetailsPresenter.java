/*
 * Connects the book-details view to RemoteRepository. Every method except createDownloadTask
 * starts one request on the io scheduler, and all of those except dataCollect switch back to the
 * Android main thread and hand the decoded bean to one show method of the view. Each
 * subscription's Disposable goes to addDisposable from the RxPresenter base. dataCollect drops
 * both outcomes, and createDownloadTask makes no request but passes its arguments straight to
 * DownService. The presenter keeps no fields, so its methods are independent and the view may call
 * them in any order.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.BookDetailsContract;
import net.valrovex.edr.mvp.mode.bean.BookDetailsBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.DownChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.ui.bookdetails.CommentBean;
import net.valrovex.edr.ui.bookdetails.GiftBean;

/**
 * Book details: the book, its catalog, shelf add/remove, the best comments, download checks and
 * gifts. The view calls every method in BookApi's argument order (for downChapter, isCanDown,
 * buyGift and createDownloadTask the contract's parameter names don't say it):
 * getBookDetailsInfo(uid, id), getCatalogList(uid, id), addCollect(isapp, uid,
 * chapterId, bookId, token), delCollect(auth, token, uid, ids), getCreamCommentList(uid, id),
 * downChapter(uid, chapterId, token), isCanDown(uid, bookId, token), getGiftList(id),
 * buyGift(giftId, uid, bid, token, cid), createDownloadTask(uid, token, chapters, title, bookId).
 * A failed request calls showError.
 */
public class BookDetailsPresenter extends RxPresenter<BookDetailsContract.View> implements BookDetailsContract.Presenter {

    @Override
    public void getBookDetailsInfo(int uid, int id) {
        RemoteRepository.getInstance().getBookDetailsInfo(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BookDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any result, so the Disposable is registered even
                        // when the request fails at once.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BookDetailsBean bean) {
                        mView.showBookDetailsInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError takes no argument and is shared by every request that reports
                        // back, so the view cannot tell which call failed or why.
                        mView.showError();
                    }
                });
    }

    @Override
    public void getCatalogList(int uid, int id) {
        // The answer is a NewCatalogBean, a different type from the CatalogBean list that
        // createDownloadTask takes.
        RemoteRepository.getInstance().getCatalogList(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewCatalogBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewCatalogBean bean) {
                        mView.showCatalogList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void addCollect(int isapp, int uid, int chapterId, int bookId, String token) {
        // Only a failed request reaches onError; an answer that decodes is passed on whatever its
        // content, so the view reads success from the CollectBean.
        RemoteRepository.getInstance().addCollect(isapp, uid, chapterId, bookId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectBean bean) {
                        mView.showAddCollectResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void delCollect(String authorization, String token, int uid, String id) {
        // id is passed as the String the caller built; the presenter neither splits nor checks it,
        // and the answer goes to a show method separate from the add result.
        RemoteRepository.getInstance().delCollect(authorization, token, uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectBean bean) {
                        mView.showDelCollectResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void getCreamCommentList(int uid, int id) {
        // Only the CommentBean is passed on; nothing is filtered or counted here.
        RemoteRepository.getInstance().getCreamCommentList(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CommentBean bean) {
                        mView.showCreamCommentList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void downChapter(int userId, int type, String token) {
        // This only asks the server and writes no file; the download itself goes through
        // createDownloadTask to DownService.
        RemoteRepository.getInstance().downChapter(userId, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DownChapterBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(DownChapterBean bean) {
                        mView.showDownChapter(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void isCanDown(int userId, int type, String token) {
        // The check is not chained to createDownloadTask; any gating on the CanDownBean happens in
        // the view.
        RemoteRepository.getInstance().isCanDown(userId, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CanDownBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CanDownBean bean) {
                        mView.showCanDown(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    @Override
    public void getGiftList(int bookId) {
        // Takes only the book id, with no uid or token.
        RemoteRepository.getInstance().getGiftList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GiftBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GiftBean bean) {
                        mView.showGiftList(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                    }
                });
    }

    /**
     * The first argument (BookApi's gift_id) goes back to the view as number.
     */
    @Override
    public void buyGift(final int bookId, int giftId, int isAnonymous, String notice, int number) {
        // The first parameter is final because the anonymous observer reads it later in onSuccess,
        // and Java lets inner classes capture only final or effectively final locals.
        RemoteRepository.getInstance().buyGift(bookId, giftId, isAnonymous, notice, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        // Sending that value back with the bean lets the view pair each answer
                        // with the request it came from.
                        mView.showBuyGiftResult(bean, bookId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed purchase gets the same bare showError as the lookups, so the
                        // value passed to showBuyGiftResult is not reported on failure.
                        mView.showError();
                    }
                });
    }

    /**
     * Fire-and-forget: the answer is not passed to the view.
     */
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode,
                            int uid, String toutiaoParam, String deviceOrg) {
        // No observeOn: the empty callbacks run on an io thread, which does no harm because they
        // touch no view.
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode,
                        uid, toutiaoParam, deviceOrg)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered like the others even though no result is used.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                    }

                    // Failures are dropped, so a lost collect is neither retried nor reported.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /** Hands the chapters to DownService, as ReadPresenter does. */
    @Override
    public void createDownloadTask(int uid, String token, List<CatalogBean> list, String title, int bookId) {
        // Returns right after the static postTask call; no request is made and no view method is
        // called, so progress and completion reach the UI by other paths.
        DownService.postTask(uid, token, list, title, bookId);
    }
}
