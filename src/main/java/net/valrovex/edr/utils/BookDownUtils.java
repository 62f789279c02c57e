/*
 * Downloads a book's chapters one task at a time. downBook refreshes the main-thread Handler and
 * the task list, and addToExecutor queues the task and starts the queue head if nothing is
 * running. executeTask runs on a single-thread executor: it walks the catalog from the task's
 * saved chapter, skips stored chapters and fetches the rest through loadChapter. loadChapter saves
 * each chapter and posts DownSuccessEvent or DownErrorEvent. Shared static state (queue, isBusy,
 * mHandler, downloadChapterBeen) ties these steps together, and downBook must run first because it
 * sets mHandler and mDownloadTaskList.
 */
package net.valrovex.edr.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.valrovex.edr.base.RxBus;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.event.DownErrorEvent;
import net.valrovex.edr.mvp.mode.event.DownSuccessEvent;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.bookdetails.CatalogBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载书籍
 */
public class BookDownUtils{
    /**
     * These are run outcomes inside executeTask. They differ from the status numbers stored on the
     * task: 1 running, 3 paused, 4 error, 5 done.
     */
    private static final int LOAD_ERROR = -1;
    private static final int LOAD_NORMAL = 0;
    private static final int LOAD_PAUSE = 1;
    private static final int LOAD_DELETE = 2;

    /**
     * Replaced on every downBook. Listener callbacks and the start of the next queued task are
     * posted through it.
     */
    private static Handler mHandler;
    /**
     * One worker thread means chapter runs never overlap, which the shared downloadChapterBeen
     * depends on.
     */
    private static ExecutorService mSingleExecutor = Executors.newSingleThreadExecutor(); //单线程线程池
    /**
     * Positions in this list are the indexes passed to the download listener.
     */
    private static List<DownloadTaskBean> mDownloadTaskList; //下载列表
    private static List<DownloadTaskBean> mDownloadTaskQueue=   //下载队列
            Collections.synchronizedList(new ArrayList<DownloadTaskBean>());
    /**
     * How each queued task starts: with the uid, bookName and channel of the call that queued it.
     */
    private static Map<DownloadTaskBean, Runnable> mTaskStarts =
            Collections.synchronizedMap(new HashMap<DownloadTaskBean, Runnable>());
    /**
     * Set before a run is handed to the executor and cleared at the end of that run, so only the
     * queue head starts.
     */
    private static boolean isBusy = false;
    private static boolean isCancel = false;
    private static CompositeDisposable mDisposable;  //解绑订阅,防止内存泄漏
    /**
     * Reset at the start of each run. It collects only the chapters fetched in that run, and its
     * size drives the success events.
     */
    private static List<NewBookChapterBean> downloadChapterBeen;
    private static NewBookChapterBean downloadChapterBean;

    /**
     * The object must be a DownloadTaskBean, or the cast throws ClassCastException.
     */
    public static void downBook(Context context, Object o,int uid,String bookName,String channel) {
       mHandler = new Handler(Looper.getMainLooper());
       mDownloadTaskList = BookRepository.getInstance().getDownTaskList();
        addToExecutor((DownloadTaskBean) o,uid,bookName,channel);
    }

    /**
     * 选择执行任务
     */
    private static void addToExecutor(DownloadTaskBean task,int uid,String bookName,String channel) {
        // A task whose name is null or empty is not queued. The call still goes on to try starting
        // the queue head.
        if (!TextUtils.isEmpty(task.getTaskName())) {
            if (!mDownloadTaskList.contains(task)) {
                mDownloadTaskList.add(task);  //添加到任务列表
            }
            mDownloadTaskQueue.add(task); //添加到下载队列
            mTaskStarts.put(task, () -> executeTask(task,uid,bookName,channel));
        }
        // Only the queue head starts, with the uid, bookName and channel it was queued with. The
        // end of a run calls this again, so the next queued task starts then.
        if (mDownloadTaskQueue.size() > 0 && !isBusy) {
            isBusy = true;
            // executeTask only submits work to the executor, so this call returns at once.
            mTaskStarts.get(mDownloadTaskQueue.get(0)).run(); //执行下载任务
        }
    }

    /**
     * 执行请求下载任务
     */
    private static void executeTask(DownloadTaskBean task,int uid,String bookName,String channel) {
        Runnable runnable = () -> {
            int result = LOAD_NORMAL;  // -1为异常，1为暂停，0为正常
            task.setStatus(1);  //下载状态为下载中
            List<CatalogBean> downChapterList = task.getCatalogList();
            downloadChapterBeen = new ArrayList<>();
            // Resumes at the saved index. With currentChapter 3 and 10 chapters, indexes 3 to 9
            // are visited, and because the index of the last finished chapter is what gets saved,
            // that chapter is seen again and skipped as already stored.
            for (int i = task.getCurrentChapter(); i < downChapterList.size(); i++) {
                CatalogBean chapter = downChapterList.get(i);  //章节实体类
                // Stored chapters are not fetched again but still advance the saved index and
                // report progress.
                if (!BookRepository.isChapterDown(chapter.getChapterId())){   //如果数据库没有获取的章节缓存
                    // The network is checked before every fetch, so going offline mid-run ends it
                    // as an error at the next missing chapter.
                    if (!NetworkUtils.isAvailable()) {  //检查网络
                        result = LOAD_ERROR;
                        break;
                    }
                    if (isCancel) {  //准备取消下载
                        result = LOAD_PAUSE;
                        isCancel = false;
                        break;
                    }
                    //获取章节缓存
                    result = loadChapter(task.getBookId(), chapter, downChapterList.size(),uid,bookName, channel);
                    // Any result from loadChapter other than LOAD_NORMAL ends the run as an error.
                    if (result == LOAD_NORMAL) {
                        task.setCurrentChapter(i); //设置当前章节
                        // The progress message is the chapter index as text, such as "4".
                        postDownloadChange(task,1,i+""); //更新进度
                    } else {
                        result = LOAD_ERROR;
                        break;
                    }
                }else{
                    task.setCurrentChapter(i);
                    postDownloadChange(task,1,i+""); //更新进度
                }
            }
            if (result == LOAD_NORMAL) { //下载成功
                // When every chapter was fetched in this run, loadChapter has already posted event
                // 1, so this check stops it being posted twice.
                if (downloadChapterBeen.size() < downChapterList.size()) { //有章节已缓存，loadChapter没发完成事件
                    EventBus.getDefault().post(new DownSuccessEvent(1,channel));
                }
                task.setStatus(5);
                // Setting progress to the catalog size marks the task finished, and the size is
                // recomputed from what is now stored.
                task.setCurrentChapter(task.getCatalogBeen().size());
                task.setSize(BookManager.getBookSize(task.getBookId()));
                postDownloadChange(task, 5, "下载完成");
            } else if (result == LOAD_ERROR) { //下载异常
                task.setStatus(4);
                postDownloadChange(task, 4, "资源或网络错误");
            } else if (result == LOAD_PAUSE) { //下载暂停
                task.setStatus(3);
                postDownloadChange(task, 3, "暂停加载");
            }
            // Saved whatever the outcome, then removed from the queue and marked idle. An empty
            // DownloadTaskBean is then posted on RxBus, and the next queued task is started from
            // the main thread.
            BookRepository.getInstance().saveDownTaskBean(task);  //存入数据库
            mDownloadTaskQueue.remove(task); //在下载队列里删除
            isBusy = false;  //当前线程空闲
            post(new DownloadTaskBean());
            mHandler.post(() -> addToExecutor(new DownloadTaskBean(),uid,bookName,channel));
        };
        // Queued on the single thread, so this method returns before any chapter is processed.
        mSingleExecutor.execute(runnable);
    }


    /**
     * 获取章节内容
     */
    private static int loadChapter(int bookId, CatalogBean downloadChapter, int chapterTotal,int uid, String bookName , String channel) {
        // A one-element array lets the callbacks, which cannot assign a local variable, set the
        // value returned at the end.
        int[] result = {LOAD_NORMAL};
        addDisposable(RemoteRepository.getInstance().downChapter(uid,downloadChapter.getChapterId(),bookName)
                .subscribe(downChapterResponse -> {
                    if (downChapterResponse.getStatus() == 1) {
                        int id = downChapterResponse.getData().getId();
                        int bid = downChapterResponse.getData().getBid();
                        String content = downChapterResponse.getData().getContent();
                        String title = downChapterResponse.getData().getTitle();
                        String isvip = downChapterResponse.getData().getIsvip();
                        int updateTime = downChapterResponse.getData().getUpdate_time();
                        int isBuy = downChapterResponse.getData().getIsBuy();
                        int downTime = StringUtils.getSecondTimestamp(new Date());
                        //存入数据库
                        downloadChapterBean = BookRepository.getInstance().getBookChapterSingle(id);
                        if (downloadChapterBean != null){
                            downloadChapterBean.setUid(uid);
                            downloadChapterBean.setChapterId(id);
                            downloadChapterBean.setBookId(bid);
                            downloadChapterBean.setChapterContent(content);
                            downloadChapterBean.setChapterTitle(title);
                            downloadChapterBean.setIsVip(isvip);
                            downloadChapterBean.setUpdateTime(updateTime);
                            downloadChapterBean.setIsBuy(isBuy);
                            downloadChapterBean.setDownTime(downTime);
                            downloadChapterBeen.add(downloadChapterBean);
                            BookRepository.getInstance().updateDownChapter(downloadChapterBean);
                        }else{
                            downloadChapterBean = new NewBookChapterBean();
                            downloadChapterBean.setUid(uid);
                            downloadChapterBean.setChapterId(id);
                            downloadChapterBean.setBookId(bid);
                            downloadChapterBean.setChapterContent(content);
                            downloadChapterBean.setChapterTitle(title);
                            downloadChapterBean.setIsVip(isvip);
                            downloadChapterBean.setUpdateTime(updateTime);
                            downloadChapterBean.setIsBuy(isBuy);
                            downloadChapterBean.setDownTime(downTime);
                            downloadChapterBeen.add(downloadChapterBean);
                            BookRepository.getInstance().saveDownChapter(downloadChapterBean);
                        }
                        Log.d("下载Service","downloadChapterBeen的size:"+downloadChapterBeen.size()+"size:"+chapterTotal);
                        // chapterTotal is the whole catalog size, while downloadChapterBeen only
                        // counts chapters fetched in this run. With 10 chapters and 3 already
                        // stored, at most 7 are fetched, so only event 0 is posted here and the
                        // run's end posts event 1.
                        if (downloadChapterBeen.size() > 0 && downloadChapterBeen.size() < chapterTotal){
                            EventBus.getDefault().post(new DownSuccessEvent(0,channel));
                        }else if (downloadChapterBeen.size() == chapterTotal){
                            EventBus.getDefault().post(new DownSuccessEvent(1,channel));
                        }
                    } else {
                        // A status other than 1 posts an error event and ends the run as an error.
                        EventBus.getDefault().post(new DownErrorEvent());
                        result[0] = LOAD_ERROR;
                    }
                }, t -> {
                    // A failed request is logged and marked as an error but, unlike a bad status,
                    // posts no DownErrorEvent.
                    Log.d("下载Service","下载Error:"+t);
                    result[0] = LOAD_ERROR;
                }));
        return result[0];
    }

    private static void postDownloadChange(DownloadTaskBean downloadTaskBean,
                                           final int status,
                                           final String msg) {
        // Without a listener, progress is not reported. indexOf gives -1 for a task that is not in
        // mDownloadTaskList.
        if (mDownloadListener != null) {
            final int index = mDownloadTaskList.indexOf(downloadTaskBean);
            // The index is taken before posting, so the callback gets the position at the moment
            // of the change.
            mHandler.post(() -> mDownloadListener.onDownloadChange(index, status, msg));
        }
    }

    public interface OnDownloadListener{

        /**
         * 任务下载
         * @param position 任务列表中的位置
         * @param status 下载状态
         * @param msg 提示信息
         */
        void onDownloadChange(int position, int status, String msg);

        /**
         * 准备下载
         * @param position  任务列表中的位置
         */
        void onDownloadResponse(int position, int isStart);
    }

    private static OnDownloadListener mDownloadListener;

    private static void post(DownloadTaskBean obj){
        RxBus.getInstance().post(obj);
    }

    protected static void addDisposable(Disposable d) {
        // Created on first use; each chapter request's Disposable is kept here so onDestroy can
        // cancel them together.
        if (mDisposable == null) mDisposable = new CompositeDisposable();
        mDisposable.add(d);
    }

    public static void onDestroy() {
        if (mDisposable != null)    mDisposable.dispose();
    }
}
