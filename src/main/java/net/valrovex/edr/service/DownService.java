/*
 * A background service that downloads the chapters of queued books one task at a time. postTask
 * puts a user-info event and a task on RxBus, and the subscriptions made in onCreate receive both
 * on the main thread. addToExecutor queues a task and starts the head of the queue when no run is
 * active. executeTask runs on a single-thread executor: it walks the task's chapters, fetches each
 * one through loadChapter into downloadChapterBeen, and on a full pass saves the chapters in one
 * batch and adds the book to the user's collection. Each run records its status, removes the task
 * from the queue, clears isBusy and posts an empty bean so the next queued task starts. Progress
 * is published on EventBus through postDownloadChange.
 */
package net.valrovex.edr.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseService;
import net.valrovex.edr.base.RxBus;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.event.DownErrorEvent;
import net.valrovex.edr.mvp.mode.event.DownLoadMsgEvent;
import net.valrovex.edr.mvp.mode.event.DownSuccessCollectEvent;
import net.valrovex.edr.mvp.mode.event.DownSuccessEvent;
import net.valrovex.edr.mvp.mode.event.DownUserInfoEvent;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.utils.BookManager;
import net.valrovex.edr.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class DownService extends BaseService {
    /**
     * Result codes that loadChapter returns and that the run loop uses to choose the final task
     * status: 5 for done, 4 for error, 3 for pause.
     */
    private static final int LOAD_ERROR = -1;
    private static final int LOAD_NORMAL = 0;
    private static final int LOAD_PAUSE = 1;
    private static final int LOAD_DELETE = 2;
    private Handler mHandler;

    public static final String CHANNEL_ID_STRING = "service_01";
    private int uid;
    private String bookName;
    private String token;
    private Date date;
    private NewBookChapterBean downloadChapterBean;
    private List<NewBookChapterBean> downloadChapterBeen;
    /**
     * A single worker thread means chapter runs never overlap, and it keeps downloadChapterBeen to
     * one writer per run.
     */
    private final ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because the main thread adds tasks while the executor thread removes the
     * finished one.
     */
    private final List<DownloadTaskBean> mDownloadTaskQueue = Collections.synchronizedList(new ArrayList<DownloadTaskBean>());
    /**
     * Persisted tasks loaded in onCreate; addToExecutor appends new ones, and a task's index here
     * is the position reported to the listener.
     */
    private List<DownloadTaskBean> mDownloadTaskList;

    /**
     * Hands a book's chapters to the running service as a download task. The user-info event is always posted
     * before the task itself; the service must already be started, since RxBus keeps no event for it.
     */
    public static void postTask(int uid, String token, List<CatalogBean> list, String title, int bookId) {
        // lastChapter is set to the catalog size; checkAndAlterDownloadTask compares it with the
        // stored task's value to find new chapters.
        DownloadTaskBean task = new DownloadTaskBean();
        task.setTaskName(title);
        task.setBookId(bookId);
        task.setUid(uid);
        task.setCatalogBeen(list);
        task.setLastChapter(list.size());
        RxBus.getInstance().post(new DownUserInfoEvent(uid, token, title));
        RxBus.getInstance().post(task);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A handler on the main looper lets listener callbacks leave the executor thread.
        mHandler = new Handler(getMainLooper());
        date = new Date();
        mDownloadTaskList = BookRepository.getInstance().getDownTaskList();
        // onCreate runs once per service, so each posted task is received once however often
        // the service is started.
        // Every later chapter request uses the uid and token from this event, so it has to arrive
        // before the tasks that need it.
        addDisposable(RxBus.getInstance().toObservable(DownUserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    this.uid = event.getUid();
                    this.token = event.getToken();
                    this.bookName = event.getBookName();
                })
        );
        // Both subscriptions deliver on the main thread, so queueing and the isBusy check happen
        // there. An empty bean, posted when a run ends, is passed on too: it starts the next task.
        addDisposable(RxBus.getInstance().toObservable(DownloadTaskBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> addToExecutor(bean))
        );
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检测书籍下载
     */
    private boolean checkAndAlterDownloadTask(DownloadTaskBean bean) {
        // Only stored tasks for the same book are compared. Example: a finished task that recorded
        // 100 chapters, and a new bean with 120 chapters and lastChapter 120. Since 100 > 120 -
        // 120, the catalog is cut to subList(100, 120), which holds the 20 new chapters, and the
        // task name gets that range. The loop then continues without marking the task as existing.
        // An equal chapter count, or a task that is not finished, marks it as existing.
        boolean exists = false;
        for (DownloadTaskBean taskBean : mDownloadTaskList) {
            if (taskBean.getBookId() != bean.getBookId()) continue;
            //已存在，但记录的章节不同，说明不完整
            //在直接添加进序列中之前，需要将重复的章节筛选掉。
            if (taskBean.getStatus() == 5) {
                if (taskBean.getLastChapter() != bean.getLastChapter()) {
                    if (taskBean.getLastChapter() > bean.getLastChapter() - bean.getCatalogBeen().size()) {
                        List<CatalogBean> catalogs = bean.getCatalogBeen().subList(taskBean.getLastChapter(), bean.getLastChapter());
                        String taskName = bean.getTaskName()
                                + getString(R.string.nb_download_chapter_scope, taskBean.getLastChapter(), bean.getLastChapter());
                        bean.setCatalogBeen(catalogs);
                        bean.setTaskName(taskName);
                        postMessage("成功添加到缓存队列");
                    }
                    continue;
                }
                postMessage("当前书籍已经下载");
            } else {
                postMessage("任务已存在");
            }
            exists = true;
        }
        // With no stored task for the book, the name gets the full range from 1 to lastChapter,
        // and false is returned.
        if (!exists) {
            String taskName = bean.getTaskName()
                    + getString(R.string.nb_download_chapter_scope, 1, bean.getLastChapter());
            bean.setTaskName(taskName);
            postMessage("成功添加到缓存队列");
        }

        return exists;
    }

    /**
     * 线程执行器
     */
    private void addToExecutor(DownloadTaskBean bean) {
        // A bean with an empty name is neither recorded nor queued. It only prompts a check that
        // may start the head of the queue.
        if (!TextUtils.isEmpty(bean.getTaskName())) {
            if (!mDownloadTaskList.contains(bean)) {
                mDownloadTaskList.add(bean);
            }
            mDownloadTaskQueue.add(bean);
        }

        // isBusy is set here, before the runnable is handed over, so a task posted during a run is
        // only queued.
        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
            isBusy = true;
            executeTask(mDownloadTaskQueue.get(0));
        }

    }

    /**
     * Set on the main thread in addToExecutor and cleared by the executor thread at the end of
     * each run.
     */
    private boolean isBusy = false;
    /**
     * When true, the running loop stops before its next fetch, clears the flag and ends the task
     * as paused.
     */
    private boolean isCancel = false;

    /**
     * 执行任务
     */
    private void executeTask(final DownloadTaskBean bean) {
        Runnable runnable = () -> {
            bean.setStatus(1);
            List<CatalogBean> catalogs = bean.getCatalogList();
            // A fresh list for each run. loadChapter appends to it, and it is saved only when the
            // run ends normally.
            downloadChapterBeen = new ArrayList<>();
            int result = LOAD_NORMAL;
            // Starting at currentChapter resumes a paused or failed task. Chapters that are
            // already stored are skipped but still reported as progress.
            for (int i = bean.getCurrentChapter(); i < catalogs.size(); i++) {
                CatalogBean catalogBean = catalogs.get(i);
                if (BookRepository.isChapterDown(catalogBean.getChapterId())) {
                    bean.setCurrentChapter(i);
                    postDownloadChange(bean, 1, i + "");
                    continue;
                }
                //网络错误，则结束缓存
                if (!NetworkUtils.isAvailable()) {
                    result = LOAD_ERROR;
                    break;
                }
                //这个缓存任务，是否取消了。删除、暂停之类的
                if (isCancel) {
                    // Clearing the flag first keeps the pause from carrying over to the next
                    // queued task.
                    isCancel = false;
                    result = LOAD_PAUSE;
                    break;
                }
                //网络请求并存储数据
                result = loadChapter(bean.getBookId(), catalogBean, catalogs.size());
                // A network failure inside loadChapter ends the run with LOAD_ERROR.
                if (result != LOAD_NORMAL) {
                    break;
                }
                //成功下载一章，就更新记录。
                bean.setCurrentChapter(i);
                postDownloadChange(bean, 1, i + "");
            }
            if (result == LOAD_NORMAL) {
                // The chapters fetched in this run are stored in one batch (chapters already
                // stored were skipped above), then the book goes on the user's shelf.
                if (!downloadChapterBeen.isEmpty()) {
                    BookRepository.getInstance().saveNewChapterInfo(downloadChapterBeen);
                    EventBus.getDefault().post(new DownSuccessEvent(1, bookName));
                    addCollect(uid, bean.getBookId(), token);
                }
                bean.setStatus(5);
                // currentChapter is set to the catalog size, which marks every chapter as done.
                bean.setCurrentChapter(bean.getCatalogBeen().size());
                bean.setSize(BookManager.getBookSize(bean.getBookId()));
                postDownloadChange(bean, 5, "下载完成");
            } else if (result == LOAD_ERROR) {
                bean.setStatus(4);
                //更新缓存任务信息
                postDownloadChange(bean, 4, "资源或网络错误");
            } else if (result == LOAD_PAUSE) {
                bean.setStatus(3);
                postDownloadChange(bean, 3, "暂停加载");
            }
            //更新缓存任务信息
            BookRepository.getInstance().saveDownTaskBean(bean);
            // The task is removed and isBusy cleared before the empty bean is posted, so
            // addToExecutor finds the service idle and starts the next queued task.
            mDownloadTaskQueue.remove(bean);
            isBusy = false;
            post(new DownloadTaskBean());
        };
        mSingleExecutor.execute(runnable);
    }

    /**
     * 读取网络数据
     */
    private int loadChapter(int bookId, CatalogBean catalogBean, final int size) {
        // A one-element array lets the error lambda write the result, because lambdas capture only
        // effectively final locals.
        final int[] result = {LOAD_NORMAL};
        RemoteRepository repository = RemoteRepository.getInstance();
        addDisposable(
                repository.downChapter(uid, catalogBean.getChapterId(), token)
                        .subscribe(downChapterBean -> {
                            // A reply whose status is not 1 posts DownErrorEvent but leaves the
                            // result as LOAD_NORMAL, so the loop moves on to the next chapter.
                            if (downChapterBean.getStatus() == 1) {
                                int id = downChapterBean.getData().getId();
                                int bid = downChapterBean.getData().getBid();
                                String content = downChapterBean.getData().getContent();
                                String title = downChapterBean.getData().getTitle();
                                String isvip = downChapterBean.getData().getIsvip();
                                int update_time = downChapterBean.getData().getUpdate_time();
                                int isBuy = downChapterBean.getData().getIsBuy();
                                // date is set once in onCreate, so every chapter fetched during
                                // this service's life gets the same download time in seconds.
                                int secondTimestamp = getSecondTimestamp(date);

                                downloadChapterBean = new NewBookChapterBean();
                                downloadChapterBean.setUid(uid);
                                downloadChapterBean.setChapterId(id);
                                downloadChapterBean.setBookId(bid);
                                downloadChapterBean.setChapterContent(content);
                                downloadChapterBean.setChapterTitle(title);
                                downloadChapterBean.setIsVip(isvip);
                                downloadChapterBean.setUpdateTime(update_time);
                                downloadChapterBean.setIsBuy(isBuy);
                                downloadChapterBean.setDownTime(secondTimestamp);

                                // The chapter is added to the run's batch, which executeTask saves
                                // once the loop completes.
                                downloadChapterBeen.add(downloadChapterBean);
                                Log.d("下载Service", "downloadChapterBeen的size:" + downloadChapterBeen.size() + "size:" + size);
                            } else {
                                EventBus.getDefault().post(new DownErrorEvent());
                            }
                        }, throwable -> {
                            Log.d("下载Service", "下载Error:" + throwable);
                            //网络异常
                            result[0] = LOAD_ERROR;
                        })
        );
        return result[0];
    }

    private void addCollect(int uid, int bookId, String token) {
        addDisposable(RemoteRepository.getInstance().
                addCollect(1, uid, 0, bookId, token)
                .subscribe(bean -> {
                    // The reply's status is forwarded on EventBus. A failure is only logged.
                    EventBus.getDefault().post(new DownSuccessCollectEvent(bean.getStatus()));
                }, throwable -> Log.d("下载Service", "收藏Error:" + throwable)));
    }

    public interface OnDownloadListener {
        /**
         * 下载进度变化
         */
        void onDownloadChange(int id, int state, String tag);

        void onDownloadResponse(int id, int state);
    }

    private OnDownloadListener mDownloadListener;

    private void postDownloadChange(final DownloadTaskBean taskBean, final int state, final String tag) {
        // The task itself goes out on EventBus, so a screen can show its progress and end.
        EventBus.getDefault().post(taskBean);
        if (mDownloadListener != null) {
            // indexOf returns -1 for a task that is not in mDownloadTaskList, and that value is
            // passed on as the position.
            final int position = mDownloadTaskList.indexOf(taskBean);
            mHandler.post(() -> mDownloadListener.onDownloadChange(position, state, tag));
        }
    }

    private void postMessage(String message) {
        RxBus.getInstance().post(new DownLoadMsgEvent(message));
    }

    private void post(DownloadTaskBean bean) {
        // Goes through RxBus, so the bean reaches the DownloadTaskBean subscription on the main
        // thread and not on the executor thread.
        RxBus.getInstance().post(bean);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    /**
     * 时间戳处理
     */
    public static int getSecondTimestamp(Date date) {
        // The Date's milliseconds as a string, minus the last three digits, give whole seconds:
        // 1700000000999 yields 1700000000. A null date, or a string of three characters or fewer,
        // returns 0.
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }


}
