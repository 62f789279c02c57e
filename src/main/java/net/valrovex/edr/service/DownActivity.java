/*
 * A screen with one button that starts a book download. On creation it fetches the catalog for a
 * fixed user and book and turns each entry into a CatalogBean in catalogBeen. A tap checks the
 * global URLConstance.DOWN_STATUS flag. If no download has started, it sets the flag, posts a
 * DownEvent carrying the user id, token and that list on EventBus, and starts DownService.
 * Otherwise it only shows a toast. The catalog request is asynchronous, so the list holds only the
 * entries that have arrived by the time of the tap.
 */
package net.valrovex.edr.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseActivity;
import net.valrovex.edr.mvp.mode.bean.DownChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.event.DownEvent;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.bookdetails.CatalogBean;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class DownActivity extends BaseActivity {
    private Button downBtn;

    private static final String TAG = "Down测试";
    private Date date;
    private NewBookChapterBean downloadChapterBean;
    private List<CatalogBean> catalogBeen = new ArrayList<>();
    List<Single<DownChapterBean>> downChapterBeen;
    private NewCatalogBean.DataBean catalogDataBean;
    private CatalogBean catalogBean;
    private Subscription mChapterSub;
    /**
     * Fixed user id used both for the catalog request and in the download event; bookId and token
     * below are used the same way.
     */
    private int uid = 486438;
    private int bookId = 1032;
    private String token = "YOUR_TOKEN";
    /**
     * Filled only by getDownChapterBeen with chapters already stored on the device for the book.
     */
    private List<NewBookChapterBean> downloadChapterBeen = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        downBtn = findViewById(R.id.down_btn);
        date = new Date();
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
        // Starts the catalog request before the click listener exists, so the reply can fill
        // catalogBeen while the screen waits for a tap.
        getCatalogList();

        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is static and shared across the app. It is set to 1 before the service
                // starts, so a second tap shows the toast instead of posting another event, and
                // nothing in this class sets it back to 0.
                if (URLConstance.DOWN_STATUS == 0) {
                    URLConstance.DOWN_STATUS = 1;
                    Toast.makeText(DownActivity.this, "开始下载", Toast.LENGTH_SHORT).show();
                    // catalogBeen is the same list object that the catalog reply fills, so the
                    // event holds whatever entries were received before the tap.
                    EventBus.getDefault().post(new DownEvent(uid, token, catalogBeen));
                    startService(new Intent(DownActivity.this, DownService.class));
                } else {
                    Toast.makeText(DownActivity.this, "有为下载完成的书籍", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void getDownChapters() {
    }

    private void getDownChapterBeen() {
        // Reads the stored chapters for the book. A null or empty result only shows a toast, and
        // any other result only logs its count.
        downloadChapterBeen = BookRepository.getInstance().getBookChaptersInRx(bookId, bookId);
        if (downloadChapterBeen != null && downloadChapterBeen.size() > 0) {
            Log.d("下载章节", "下载的章节：" + downloadChapterBeen.size());
        } else {
            Toast.makeText(this, "没下载", Toast.LENGTH_SHORT).show();
        }
    }

    private void getCatalogList() {
        // The request runs on the IO scheduler and its callbacks run on the main thread. Errors
        // are ignored. Every chapter of the book's catalog goes into catalogBeen, which the
        // download event carries.
        RemoteRepository.getInstance()
                .getCatalogList(uid, bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewCatalogBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable with the base activity ties the request to
                        // the screen's lifetime.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NewCatalogBean newCatalogBean) {
                        Log.d(TAG, "onSuccess: "+newCatalogBean.getMsg()+">>>>"+newCatalogBean.getData().toString());
                        for (NewCatalogBean.DataBean dataBean : newCatalogBean.getData()) {
                            // Each catalog entry becomes a CatalogBean that holds the book id and
                            // the entry's id. The entries are added in the order the server sent
                            // them.
                            catalogBean = new CatalogBean(null, bookId, dataBean.getId());
                            catalogBeen.add(catalogBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the chapter subscription only if one is held. The null check covers the case
        // where none was ever set.
        if (mChapterSub != null) {
            mChapterSub.cancel();
        }
    }

    /**
     * 时间戳处理
     */
    public static int getSecondTimestamp(Date date) {
        // Dropping the last three digits of the millisecond string divides by 1000 and truncates,
        // so 1500000000123 becomes 1500000000. A null date, or a value of three digits or fewer,
        // gives 0.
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
