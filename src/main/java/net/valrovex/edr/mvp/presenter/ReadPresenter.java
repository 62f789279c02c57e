/*
 * Loads a book's catalog and chapter text for a reading screen, and forwards collect,
 * download-permission, reading-history, analytics, auto-buy and chapter-purchase requests to the
 * remote repository. Most methods follow one pattern: run a RemoteRepository Single on the io
 * scheduler, observe it on the Android main thread, register its Disposable with the base
 * presenter, and, for most of them, pass the success value to an mView callback. Chapter loading
 * works differently. The online path reorders up to three chapters so the requested one comes
 * first and fetches their content in that order, then decides per chapter whether locally stored
 * text or server text is saved through BookRepository; the offline path saves stored text
 * directly. The fields newChapters, titles and date are rebuilt on every chapter load, and the
 * chapter Subscription is kept so a later load or detachView can cancel it.
 */
package net.valrovex.edr.mvp.presenter;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.ReadContract;
import net.valrovex.edr.mvp.mode.bean.AutoBuyBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.GetChapterBean;
import net.valrovex.edr.mvp.mode.bean.HistoryTimeBean;
import net.valrovex.edr.mvp.mode.bean.IsCollectBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewReadBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.bean.TxtChapter;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.utils.TimeUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Presenter for the reading view; mView is the attached ReadContract.View.
 */
public class ReadPresenter extends RxPresenter<ReadContract.View> implements ReadContract.Presenter {
    /**
     * Chapters of the current load in fetch order, requested chapter first; onNext matches each
     * server result against this list by chapter id.
     */
    private List<TxtChapter> newChapters;
    /**
     * Subscription of the running online content stream, cancelled before a new stream starts and
     * when the view detaches.
     */
    private Subscription mChapterSub;
    /**
     * Titles kept parallel to newChapters; the content subscriber takes one per result, so each
     * saved chapter uses the title in the matching position.
     */
    private ArrayDeque<String> titles;
    private String title;
    /**
     * Captured at the start of each chapter load; its seconds timestamp is compared with the time
     * argument to decide whether vip access has lapsed.
     */
    private Date date;
    private static final String TAG = "ReadPresenter";

    /**
     * Fetches the catalog for the user and book and hands it to showCatalog; errors are swallowed,
     * so the view gets no callback on failure.
     */
    @Override
    public void loadCatalog(int uid, int id) {
        Log.d("纯爱", "5" + TAG + ":>" + "loadCatalog");
        RemoteRepository.getInstance()
                .getCatalogList(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewCatalogBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewCatalogBean newCatalogBean) {
                        mView.showCatalog(newCatalogBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void loadNetChapterContent(int uid, final int bookId, List<TxtChapter> mChapterList, final String bookTitle, final int position, final int time) {//网络下载流程
        // The list carries the requested chapter and up to two neighbours; below, it is reordered
        // so the chapter whose id equals position comes first.
        int size = mChapterList.size();

        Log.d(TAG, "size:" + size);
        date = new Date();
        newChapters = new ArrayList<>();
        // With one chapter it is used whatever its id; with two, e.g. ids 10 and 11 and position
        // 11, the first id does not match and the order becomes [11, 10].
        if (size == 1) {
            newChapters.add(mChapterList.get(0));
        } else if (size == 2) {
            if (mChapterList.get(0).getChatperId() == position) {
                newChapters.add(0, mChapterList.get(0));
                newChapters.add(1, mChapterList.get(1));
            } else {
                newChapters.add(0, mChapterList.get(1));
                newChapters.add(1, mChapterList.get(0));
            }
        } else if (size == 3) {
            for (int i = 0; i < size; i++) {
                if (mChapterList.get(i).getChatperId() == position) {
                    newChapters.add(mChapterList.get(i));
                    newChapters.add(mChapterList.get(i - 1));
                    newChapters.add(mChapterList.get(i + 1));
                }
            }

        }
        Log.d("网络加载内容", "newChapters:" + newChapters);
        // The old subscriber reads the titles and newChapters fields, not copies, so if left
        // running it would consume the new title queue and match against the new chapter list.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        // One request per chapter, built in newChapters order, with each title queued in the same
        // order.
        List<Single<GetChapterBean.DataBean>> chapterContentSingle = new ArrayList<>(newChapters.size());
        titles = new ArrayDeque<>(mChapterList.size());
        for (TxtChapter txtChapter : newChapters) {
            // The chapter id is sent as a string, and bookTitle is what identifies the book to the
            // content request.
            Single<GetChapterBean.DataBean> chapterContent = RemoteRepository.getInstance().getChapterContent(uid, bookTitle, txtChapter.getChatperId() + "");
            Log.d("纯爱", "7从网络中获取数据chapterContentSingle:" + chapterContent);
            chapterContentSingle.add(chapterContent);
            titles.add(txtChapter.getTitle());
        }
        Log.d("纯爱", "8:");
        // concat subscribes to each Single only after the previous one succeeds, so results arrive
        // in list order, which keeps the title queue aligned; the first error ends the stream and
        // later chapters are not fetched.
        Single.concat(chapterContentSingle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetChapterBean.DataBean>() {
                    // The first title is taken when the subscriber is built, before any result
                    // arrives. It advances after each result, so every chapter is saved under its
                    // own title.
                    String title = titles.poll();

                    @Override
                    public void onSubscribe(Subscription s) {
                        // At most three chapters are concatenated, so requesting Integer.MAX_VALUE
                        // just removes any backpressure wait; the subscription is stored so the
                        // next load or detachView can cancel it.
                        s.request(Integer.MAX_VALUE);
                        mChapterSub = s;
                    }

                    @Override
                    public void onNext(GetChapterBean.DataBean dataBean) {
                        // Results are matched by chapter id rather than by index; a result whose
                        // id matches no chapter saves nothing, yet the title still advances below.
                        for (TxtChapter txtChapter : newChapters) {
                            int chatperId = txtChapter.getChatperId();
                            if (chatperId == dataBean.getChapterid()) {
                                int updateTime = dataBean.getUpdate_time();
                                Log.d("网络加载内容", "请求的更新时间updateTime:" + updateTime + "下载的更新时间txtChapter.getUpdateTime():" + txtChapter.getUpdateTime());
                                // No stored text means the server copy is used through
                                // getNetChapterContent; otherwise the branches below choose
                                // between stored text and a fresh server copy.
                                if (StringUtils.isEmpty(txtChapter.getContent())) {//没下载
                                    Log.d("网络加载内容", "没下载wakaka:" + dataBean.getCode() + ">>>:" + chatperId);
                                    getNetChapterContent(bookId, title, uid, dataBean, time, position);
                                } else {//已下载
                                    // getIsBuy of 0 marks a chapter stored under vip access; any
                                    // other value marks one stored after purchase, which always
                                    // keeps its stored text.
                                    if (txtChapter.getIsBuy() == 0) {//vip下载
                                        Log.d("网络加载内容", "vip下载:");
                                        // Example: current seconds 5000 and time 4000 means access
                                        // has lapsed and the server copy is used; with time 6000
                                        // the stored text is saved instead.
                                        if (TimeUtils.getSecondTimestamp(date) > time) {//vip过期
                                            Log.d("网络加载内容", "vip下载但是vip过期:");
                                            getNetChapterContent(bookId, title, uid, dataBean, time, position);

                                        } else {//vip未过期
                                            Log.d("网络加载内容", "vip下载vip没过期:");
                                            // Both outcomes of this update-time comparison save
                                            // the stored content under the current title.
                                            if (updateTime == txtChapter.getUpdateTime()) {//没更新
                                                Log.d("网络加载内容", "vip下载vip没过期章节没更新:");
                                                BookRepository.getInstance()
                                                        .saveChapterInfo(bookId, title, txtChapter.getContent());//保存本地
                                                // Only the requested chapter notifies the view;
                                                // neighbours are saved without a callback.
                                                if (chatperId == position) {
                                                    mView.finishChapter();//展示内容
                                                }
                                            } else {
                                                Log.d("网络加载内容", "vip下载vip没过期章节有更新:");
                                                BookRepository.getInstance()
                                                        .saveChapterInfo(bookId, title, txtChapter.getContent());
                                                if (chatperId == position) {
                                                    mView.finishChapter();//展示内容
                                                }
                                            }
                                        }
                                    } else {//花钱下载
                                        Log.d("网络加载内容", "花钱下载:");
                                        if (updateTime == txtChapter.getUpdateTime()) {//没更新
                                            Log.d("网络加载内容", "花钱下载章节没更新:");
                                            BookRepository.getInstance()
                                                    .saveChapterInfo(bookId, title, txtChapter.getContent());
                                            if (chatperId == position) {
                                                mView.finishChapter();//展示内容
                                            }
                                        } else {//更新
                                            Log.d("网络加载内容", "花钱下载章节有更新:");
                                            BookRepository.getInstance()
                                                    .saveChapterInfo(bookId, title, txtChapter.getContent());
                                            if (chatperId == position) {
                                                mView.finishChapter();//展示内容
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        // Advancing after handling the result makes the next result use the next
                        // queued title.
                        title = titles.poll();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request on any chapter, including a neighbour, shows the error
                        // and terminates the stream.
                        mView.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Offline path: saves the stored content of up to three chapters without contacting the server
     * and without checking whether that content is empty.
     */
    @Override
    public void loadNoNetChapterContent(int uid, int bookId, List<TxtChapter> mChapterList, String bookTitle, int position, int time) {//断网流程
        Log.d("断网", "断网加载6:");
        int size = mChapterList.size();
        Log.d("断网", "size:" + size);
        date = new Date();
        newChapters = new ArrayList<>();
        // Single chapter: saved under its own title, and the view is notified only if its id
        // equals position.
        if (size == 1) {
            newChapters.add(mChapterList.get(0));
            String content = newChapters.get(0).getContent();
            int chatperId = mChapterList.get(0).getChatperId();
            BookRepository.getInstance()
                    .saveChapterInfo(bookId, newChapters.get(0).getTitle(), content);
            Log.d("断网", "断网加载9有内容章节:");
            if (chatperId == position) {
                mView.finishChapter();//展示内容
            }
        } else if (size == 2) {
            // Two chapters: both are saved; the view is notified when the chapter placed first
            // after reordering has the requested id, and if neither id matches, nothing is shown.
            int chatperId = mChapterList.get(0).getChatperId();
            if (chatperId == position) {
                newChapters.add(0, mChapterList.get(0));
                newChapters.add(1, mChapterList.get(1));
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, newChapters.get(0).getTitle(), newChapters.get(0).getContent());
                Log.d("断网", "断网加载9有内容章节:");
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, newChapters.get(1).getTitle(), newChapters.get(1).getContent());
                Log.d("断网", "断网加载9有内容章节:");
                if (chatperId == position) {
                    mView.finishChapter();//展示内容
                }
            } else {
                newChapters.add(0, mChapterList.get(1));
                newChapters.add(1, mChapterList.get(0));
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, newChapters.get(1).getTitle(), newChapters.get(1).getContent());
                Log.d("断网", "断网加载9有内容章节:");
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, newChapters.get(0).getTitle(), newChapters.get(0).getContent());
                Log.d("断网", "断网加载9有内容章节:");
                if (newChapters.get(0).getChatperId() == position) {
                    mView.finishChapter();//展示内容
                }
            }
        } else if (size == 3) {
            // Same reordering as the online path, e.g. ids [10, 11, 12] and position 11 give [11,
            // 10, 12]; the predecessor, requested and successor chapters are then saved in that
            // order.
            for (int i = 0; i < size; i++) {
                if (mChapterList.get(i).getChatperId() == position) {
                    newChapters.add(mChapterList.get(i));
                    newChapters.add(mChapterList.get(i - 1));
                    newChapters.add(mChapterList.get(i + 1));
                }
            }
            BookRepository.getInstance()
                    .saveChapterInfo(bookId, newChapters.get(1).getTitle(), newChapters.get(1).getContent());
            Log.d("断网", "断网加载9有内容章节:");
            BookRepository.getInstance()
                    .saveChapterInfo(bookId, newChapters.get(0).getTitle(), newChapters.get(0).getContent());
            Log.d("断网", "断网加载9有内容章节:");
            BookRepository.getInstance()
                    .saveChapterInfo(bookId, newChapters.get(2).getTitle(), newChapters.get(2).getContent());
            Log.d("断网", "断网加载9有内容章节:");
            // No id comparison here, because the loop only fills the list when a chapter matched
            // position; for any size other than 1 to 3 nothing is saved and the view is not
            // notified.
            mView.finishChapter();//展示内容
        }
    }

    /**
     * Saves the server content under the given title and passes the result and its code to
     * netFinishChapter, but only when the result is the requested chapter; neighbours that reach
     * this method are neither saved nor shown.
     */
    private void getNetChapterContent(final int bookId, String title, final int uid, GetChapterBean.DataBean dataBean, int time, int position){
        TimeUtils.getSecondTimestamp(date);
        String content = dataBean.getContent();
        String isvip = dataBean.getIsvip();
        int code = dataBean.getCode();
        int chapterid = dataBean.getChapterid();
        // For either value of isvip the same save and notify steps run when the chapter id equals
        // position.
        if ("1".equals(isvip)) {
            if (chapterid == position) {
                Log.d("vip章节", "vip保存code:" + code);
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, title, content);
                mView.netFinishChapter(dataBean, code);//展示内容
            }
        } else {
            if (chapterid == position) {
                Log.d("网络加载内容", "没下载有内容直接看:");
                BookRepository.getInstance()
                        .saveChapterInfo(bookId, title, content);
                Log.d("纯爱", "9有内容章节:");
                mView.netFinishChapter(dataBean, code);//展示内容
            }
        }
    }


    /**
     * Sends a collect request and passes the response to addCollect on the view; errors produce no
     * callback.
     */
    @Override
    public void addCollect(int isapp, int uid, int chapterId, int bookId, String token) {
        RemoteRepository.getInstance()
                .addCollect(isapp, uid, chapterId, bookId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectBean collectBean) {
                        mView.addCollect(collectBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Removes a collect entry identified by the string id and reports the response through
     * delCollect; failures are silent.
     */
    @Override
    public void delCollect(String authorization, String token, int uid, String id) {
        RemoteRepository.getInstance()
                .delCollect(authorization, token, uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CollectBean collectBean) {
                        mView.delCollect(collectBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Asks the server whether this book can be downloaded for the user and shows the answer
     * through showCanDown; errors are ignored.
     */
    @Override
    public void isCanDown(int uid, int bookId, String title) {
        RemoteRepository.getInstance()
                .isCanDown(uid, bookId, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CanDownBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CanDownBean canDownBean) {
                        mView.showCanDown(canDownBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Hands the catalog list straight to DownService.postTask; no Rx chain is built here, so there
     * is nothing to register or cancel.
     */
    @Override
    public void createDownloadTask(int uid, String token,List<CatalogBean> list, String title, int bookId) {//创建下载任务
        DownService.postTask(uid, token, list, title, bookId);
    }


    /**
     * Queries whether the user has collected book bid and forwards the result to showIsCollect; an
     * error leaves the view without a callback.
     */
    @Override
    public void getIsCollect(String authorization, String token, int uid, int bid) {
        RemoteRepository.getInstance().getIsCollect(authorization, token, uid, bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<IsCollectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(IsCollectBean isCollectBean) {
                        mView.showIsCollect(isCollectBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Records reading history for the user and book; both the response and any error are
     * discarded, and the Disposable is still registered with the base presenter.
     */
    @Override
    public void saveHistoryTime(int uid, int bookId) {
        RemoteRepository.getInstance().saveHistoryTime(uid, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HistoryTimeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(HistoryTimeBean historyTimeBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends an analytics event with the given parameters; the StatusBean result and any error are
     * ignored.
     */
    @Override
    public void dataCollect(String type, String key, String sessionid, String ip, int pagecode, int uid, String toutiaoParam, String deviceOrg) {
        RemoteRepository.getInstance().dataCollect(type, key, sessionid, ip, pagecode, uid, toutiaoParam, deviceOrg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Unlike most requests here, failures reach the view through showDoAutoBuyError, so the view
     * gets a callback whether the request succeeds or fails.
     */
    @Override
    public void doAutoBuy(int uid, String bookId, String chapterId) {
        RemoteRepository.getInstance().doAutoBuy(uid, bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AutoBuyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AutoBuyBean autoBuyBean) {
                        mView.showDoAutoBuy(autoBuyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDoAutoBuyError(e);
                    }
                });
    }

    /**
     * Reads the auto-buy state for this book and chapter, reporting success to showGetAutoBuy and
     * failure to showGetAutoBuyError.
     */
    @Override
    public void getAutoBuy(int uid, String bookId, String chapterId) {
        RemoteRepository.getInstance().getAutoBuy(uid, bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AutoBuyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AutoBuyBean autoBuyBean) {
                        mView.showGetAutoBuy(autoBuyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showGetAutoBuyError(e);
                    }
                });
    }

    /**
     * Buys one chapter and passes the returned NewReadBean to showBuyChapter; errors go to
     * showBuyChapterError.
     */
    @Override
    public void buyChapter(int uid, int bookId, String chapterId) {
        RemoteRepository.getInstance().buyChapter(uid, bookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewReadBean newReadBean) {
                        mView.showBuyChapter(newReadBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showBuyChapterError(e);
                    }
                });
    }

    /**
     * The chapter stream uses a Reactive Streams Subscription rather than a Disposable, so
     * addDisposable never sees it and it has to be cancelled here.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
    }
}
