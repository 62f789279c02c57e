/*
 * Loads one book's details, gift list and best comments through the presenter and fills the views
 * from the answers that arrive through the show callbacks. userId and token start from SPUtils and
 * are replaced by the login and sign-out events, each of which reloads everything. bookName and
 * bookImgUrl stay null until a details answer with status 1 arrives, and reading waits for them. A
 * download runs as a chain: isCanDown, then showCanDown asks for the catalog, then showCatalogList
 * hands every chapter id to createDownloadTask.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.BookDetailsContract;
import net.valrovex.edr.mvp.mode.bean.BookDetailsBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.DownChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.CommentDetilsEventBus;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.BookDetailsPresenter;
import net.valrovex.edr.mvp.ui.GiftListActivity;
import net.valrovex.edr.net.URLConstance;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.bookdetails.BookDetailsCommentAdapter;
import net.valrovex.edr.ui.adapter.bookdetails.BookDetailsGiftAdapter;
import net.valrovex.edr.ui.adapter.bookdetails.BookDetailsOtherBookAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.ui.bookdetails.CommentBean;
import net.valrovex.edr.ui.bookdetails.GiftBean;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.MD5Utils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.GiftDialog;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Book details, started with the extra "bookId" (int) and, from the splash, "isWelcome"
 * (boolean: back then goes to the home screen). Shows the book, its gifts, best comments and the
 * author's other books; adds it to or removes it from the shelf, opens the reader, the catalog,
 * the comments and the gift list, buys a gift and downloads the book. Signed out (userId 0),
 * shelf, gift and download open LoginActivity; a login reloads the page.
 */
public class BookdetailsActivity extends BaseMVPActivity<BookDetailsContract.Presenter> implements BookDetailsContract.View {

    /**
     * The BindView fields are package-private because Butter Knife assigns them directly; they are
     * set before initView uses them.
     */
    @BindView(R.id.activity_book_details_back)
    ImageView backImg;
    @BindView(R.id.activity_book_details_img)
    ImageView bookImg;
    @BindView(R.id.activity_book_details_name)
    TextView bookNameTv;
    @BindView(R.id.activity_book_details_author)
    TextView authorTv;
    @BindView(R.id.activity_book_details_tag_one_rl)
    RelativeLayout flowRl;
    @BindView(R.id.activity_book_details_tag_one_tv)
    TextView flowTv;
    @BindView(R.id.activity_book_details_click_num)
    TextView clickNumTv;
    @BindView(R.id.activity_book_details_collection_num)
    TextView collectionNumTv;
    @BindView(R.id.activity_book_details_book_num)
    TextView bookNumTv;
    @BindView(R.id.activity_book_details_is_end)
    TextView isEndTv;
    @BindView(R.id.rl_five)
    RelativeLayout commentRl;
    @BindView(R.id.activity_book_details_introduce)
    TextView introduceTv;
    @BindView(R.id.activity_book_details_zk)
    TextView zkTv;
    @BindView(R.id.activity_book_details_gift_rv)
    RecyclerView giftRv;
    @BindView(R.id.activity_book_details_other_book_rv)
    RecyclerView otherBookRv;
    @BindView(R.id.rl_four)
    RelativeLayout catalogRl;
    @BindView(R.id.no_gift_ll)
    LinearLayout noGiftLl;
    @BindView(R.id.activity_book_details_catalog_time)
    TextView catalogTimeTv;
    @BindView(R.id.activity_book_details_vip)
    TextView vipTv;
    @BindView(R.id.activity_book_details_spare)
    TextView spareTv;
    @BindView(R.id.activity_book_details_read_rl)
    RelativeLayout readRl;
    @BindView(R.id.read_tv)
    TextView readTv;
    @BindView(R.id.activity_book_details_down_rl)
    RelativeLayout downLoadRl;
    @BindView(R.id.down_tv)
    TextView downTv;
    @BindView(R.id.rl)
    RelativeLayout recommRl;
    @BindView(R.id.activity_book_details_xmt)
    TextView recommTv;
    @BindView(R.id.down_load_tv)
    TextView downLoadTv;
    @BindView(R.id.activity_book_details_add_shelf_bottom_rl)
    RelativeLayout collectRl;
    @BindView(R.id.add_shelf_one)
    TextView addCollectTv;
    @BindView(R.id.add_shelf_two)
    TextView delCollectTv;
    @BindView(R.id.bqly)
    TextView bqlyTv;
    @BindView(R.id.bqsm)
    TextView bqsmTv;
    @BindView(R.id.activity_book_details_gift_details_ll)
    LinearLayout toGiftDetailsLl;
    @BindView(R.id.activity_book_details_gift_size)
    TextView giftSizeTv;
    @BindView(R.id.container)
    ViewGroup adContainer;

    //精彩书评，在initView里按id查找
    private RecyclerView commentRv;
    /**
     * These three views are found in initView rather than bound, so they are null until initView
     * runs.
     */
    private TextView noCommentTv;
    private TextView otherBookTitleTv;

    /**
     * bookId is 0 when the intent has no extra; every request and extra below uses this value.
     */
    private int bookId;
    private boolean isWelcome;
    /**
     * userId 0 means signed out; it is what sends the shelf, gift and download clicks to
     * LoginActivity.
     */
    private int userId;
    private String token;
    /**
     * bookName and bookImgUrl are set only by a successful showBookDetailsInfo; until then the
     * read click does nothing, and the catalog intent carries null.
     */
    private String bookName;
    private String bookImgUrl;
    /**
     * isCollect changes only through setCollect, so it always matches which of the two shelf
     * labels is visible.
     */
    private boolean isCollect;
    /**
     * isOpen toggles the introduction between three lines and unlimited lines.
     */
    private boolean isOpen;
    /**
     * These device ids are read once in initView and used only in the dataCollect call.
     */
    private String deviceId, toutiaoid, imei;

    private BookDetailsGiftAdapter giftAdapter;
    private BookDetailsCommentAdapter commentAdapter;
    private BookDetailsOtherBookAdapter otherBookAdapter;
    private GiftDialog giftDialog;
    private LoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_details;
    }

    @Override
    protected BookDetailsContract.Presenter bindPresenter() {
        return new BookDetailsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bookId = getIntent().getIntExtra("bookId", 0);
        isWelcome = getIntent().getBooleanExtra("isWelcome", false);
        // The stored value is cast to int, so a missing key gives the default 0, the signed-out
        // state.
        userId = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        deviceId = DeviceIdUtil.getDeviceId(this);
        toutiaoid = DeviceIdUtil.getAndroidId(this);
        imei = DeviceIdUtil.getIMEI(this);
        commentRv = findViewById(R.id.activity_book_details_comment_rv);
        noCommentTv = findViewById(R.id.activity_book_details_no_comment);
        otherBookTitleTv = findViewById(R.id.activity_book_details_other_book_title);
        dialog = new LoadingDialog(this);
        giftDialog = new GiftDialog(this);

        giftAdapter = new BookDetailsGiftAdapter(this);
        giftRv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the gift list takes no part in nested scrolling with
        // its parent; the comment list gets the same setting below.
        giftRv.setNestedScrollingEnabled(false);
        giftRv.setAdapter(giftAdapter);
        commentAdapter = new BookDetailsCommentAdapter(this);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setNestedScrollingEnabled(false);
        commentRv.setAdapter(commentAdapter);
        otherBookAdapter = new BookDetailsOtherBookAdapter(this);
        // The author's other books scroll horizontally in a single row.
        otherBookRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        otherBookRv.setAdapter(otherBookAdapter);

        // Registration here is paired with unregister in onDestroy; without it the login, sign-out
        // and comment events would not reach this page.
        EventBus.getDefault().register(this);
        // 下载任务经RxBus交给DownService，它须先运行
        startService(new Intent(this, DownService.class));
        // The dialog is dismissed by showBookDetailsInfo or showError; the gift and comment
        // answers leave it alone.
        dialog.show();
        loadAll();
        // This reports the page entry with the book id inside the tag; the Android id is sent as
        // its 32-character MD5.
        mPresenter.dataCollect(URLConstance.TYPE_ENTERPAGE, "bookdetails_bookId" + bookId, deviceId, "1.1.1.1",
                URLConstance.BOOKDETAILS_PAGECODE, userId, MD5Utils.strToMd5By32(toutiaoid), imei);
    }

    /**
     * These are three independent requests whose answers can arrive in any order; they run at
     * start and again after every login or sign-out, so the balance, shelf state and comments
     * match the current user.
     */
    private void loadAll() {
        mPresenter.getBookDetailsInfo(userId, bookId);
        mPresenter.getGiftList(bookId);
        mPresenter.getCreamCommentList(userId, bookId);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        zkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                introduceTv.setMaxLines(isOpen ? Integer.MAX_VALUE : 3);
                zkTv.setText(isOpen ? "收起" : "展开");
            }
        });
        collectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click action runs only when FastClickUtils.isFastClick returns true.
                if (FastClickUtils.isFastClick()) {
                    if (userId == 0) {
                        toLogin();
                    } else if (isCollect) {
                        mPresenter.delCollect("Bearer " + "YOUR_API_TOKEN", token, userId, String.valueOf(bookId));
                    } else {
                        mPresenter.addCollect(1, userId, 0, bookId, token);
                    }
                }
            }
        });
        readRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bookName check keeps the reader from opening before the details have loaded.
                if (FastClickUtils.isFastClick() && bookName != null) {
                    toRead();
                }
            }
        });
        catalogRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(BookdetailsActivity.this, CatalogActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("bookName", bookName);
                    intent.putExtra("bookImg", bookImgUrl);
                    startActivity(intent);
                }
            }
        });
        commentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(BookdetailsActivity.this, CommentActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("bookId", bookId);
                    startActivity(intent);
                }
            }
        });
        toGiftDetailsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    Intent intent = new Intent(BookdetailsActivity.this, GiftListActivity.class);
                    intent.putExtra("bookId", bookId);
                    startActivity(intent);
                }
            }
        });
        recommRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    if (userId == 0) {
                        toLogin();
                    } else {
                        // The gift dialog opens only for a signed-in user; its buy click is
                        // handled by the listener set below.
                        giftDialog.show();
                    }
                }
            }
        });
        giftDialog.setListener(new GiftDialog.BuyClickListener() {
            @Override
            public void click(int giftId) {
                // The dialog stays up until showBuyGiftResult or showError dismisses it.
                dialog.show();
                mPresenter.buyGift(giftId, userId, bookId, token, 0);
            }
        });
        downLoadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    if (userId == 0) {
                        toLogin();
                    } else {
                        // This starts the download chain; the dialog stays up through showCanDown
                        // and closes in showCatalogList, on refusal, or in showError.
                        dialog.show();
                        mPresenter.isCanDown(userId, bookId, token);
                    }
                }
            }
        });
        otherBookAdapter.setListener(new BookDetailsOtherBookAdapter.OnItemClickListener() {
            @Override
            public void click(int position, int otherBookId) {
                // This opens a new instance of this page for the other book; the current one stays
                // on the back stack.
                Intent intent = new Intent(BookdetailsActivity.this, BookdetailsActivity.class);
                intent.putExtra("bookId", otherBookId);
                startActivity(intent);
            }
        });
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * The reader opens at the local history of this book when there is one, as the other callers do.
     */
    private void toRead() {
        NewCollBookBean readHistoryBean = null;
        // The history list belongs to the current userId. The first entry whose bookId matches is
        // used, and if none matches a fresh bean is filled with uid, bookId, name and cover.
        List<NewCollBookBean> readHistoryBeen = BookRepository.getInstance().getNewCollBeen(userId);
        if (readHistoryBeen != null) {
            for (NewCollBookBean bean : readHistoryBeen) {
                if (bean.getBookId() == bookId) {
                    readHistoryBean = bean;
                    break;
                }
            }
        }
        if (readHistoryBean == null) {
            readHistoryBean = new NewCollBookBean();
            readHistoryBean.setUid(userId);
            readHistoryBean.setBookId(bookId);
            readHistoryBean.setBookName(bookName);
            readHistoryBean.setBookImg(bookImgUrl);
        }
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bookImg", bookImgUrl);
        intent.putExtra("bookName", bookName);
        intent.putExtra("newCollectBean", readHistoryBean);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Coming from the splash, the home screen is started before this page finishes, so going
        // back does not leave the app with no screen.
        if (isWelcome) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // Only the comments are reloaded on return; the details, gifts and shelf state keep what
        // they last showed.
        super.onRestart();
        // 书评可能在书评页里新增了
        mPresenter.getCreamCommentList(userId, bookId);
    }

    private static String count(int num) {
        // At 10000 and above the count is shown in units of 万 with one decimal, for example 12345
        // becomes "1.2万"; below that the plain number is used, for example 9999 becomes "9999".
        return num >= 10000 ? String.format("%.1f万", num / 10000f) : String.valueOf(num);
    }

    @Override
    public void showBookDetailsInfo(BookDetailsBean bean) {
        dialog.dismiss();
        // On a status other than 1, only the server message is shown; the fields keep their
        // earlier values, and bookName stays null on the first load.
        if (bean.getStatus() != 1) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        bookName = bean.getArticlename();
        bookImgUrl = bean.getImage();
        ImgLoadingUtils.loadingImg(this, bookImgUrl, bookImg, 10);
        bookNameTv.setText(bookName);
        authorTv.setText(bean.getAuthor());
        if (StringUtils.isEmpty(bean.getLable())) {
            flowRl.setVisibility(View.GONE);
        } else {
            flowRl.setVisibility(View.VISIBLE);
            flowTv.setText(bean.getLable());
        }
        clickNumTv.setText(count(bean.getAllvisit()) + "\n点击");
        collectionNumTv.setText(count(bean.getGoodnum()) + "\n收藏");
        // The word count arrives as a string: empty gives 0; otherwise it is trimmed and parsed
        // with Integer.parseInt, which throws on any non-numeric text.
        bookNumTv.setText(count(StringUtils.isEmpty(bean.getSize()) ? 0 : Integer.parseInt(bean.getSize().trim())) + "\n字数");
        isEndTv.setText(bean.getFullflag() == 1 ? "已完结" : "连载中");
        introduceTv.setText(bean.getIntro());
        catalogTimeTv.setText("更新至" + bean.getLastChapter() + " " + StringUtils.getTime(bean.getLastupdate(), 2));
        // A free book wins over VIP; the VIP text appears when the value is non-null and not "无";
        // otherwise the per-chapter price is shown.
        if (bean.getIsfree() == 1) {
            vipTv.setText("本书免费");
        } else if (bean.getVip() != null && !"无".equals(bean.getVip())) {
            vipTv.setText("VIP畅读 " + bean.getVip());
        } else {
            vipTv.setText("付费章节 " + bean.getPrice() + "书币/章");
        }
        // Signed out, the balance line becomes a login hint, because the balance belongs to a
        // user.
        if (userId == 0) {
            spareTv.setText("登录后可打赏");
        } else {
            spareTv.setText("余额：" + bean.getMoney() + "书币");
        }
        setCollect(bean.getIsCollect() == 1);
        // The title and the list are hidden together when the author has no other books, whether
        // the list is null or empty.
        if (bean.getAuthorarr() == null || bean.getAuthorarr().isEmpty()) {
            otherBookTitleTv.setVisibility(View.GONE);
            otherBookRv.setVisibility(View.GONE);
        } else {
            otherBookTitleTv.setVisibility(View.VISIBLE);
            otherBookRv.setVisibility(View.VISIBLE);
            otherBookAdapter.setBeen(bean.getAuthorarr());
            otherBookAdapter.notifyDataSetChanged();
        }
    }

    private void setCollect(boolean collect) {
        isCollect = collect;
        addCollectTv.setVisibility(collect ? View.GONE : View.VISIBLE);
        delCollectTv.setVisibility(collect ? View.VISIBLE : View.GONE);
    }

    /**
     * The catalog is asked for when the book may be downloaded: all its chapters go to DownService.
     */
    @Override
    public void showCatalogList(NewCatalogBean catalogBean) {
        dialog.dismiss();
        // A status other than 1, or a missing or empty chapter list, ends the chain with the
        // server's message.
        if (catalogBean.getStatus() != 1 || catalogBean.getData() == null || catalogBean.getData().isEmpty()) {
            Toast.makeText(this, catalogBean.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<CatalogBean> catalogBeen = new ArrayList<>();
        // Each chapter becomes a CatalogBean that carries only this book's id and the chapter id;
        // a catalog of 120 chapters gives 120 entries.
        for (NewCatalogBean.DataBean bean : catalogBean.getData()) {
            CatalogBean catalog = new CatalogBean();
            catalog.setBookId(bookId);
            catalog.setChapterId(bean.getId());
            catalogBeen.add(catalog);
        }
        // DownService was started in initView, so it is already running when the task is created.
        mPresenter.createDownloadTask(userId, token, catalogBeen, bookName, bookId);
        downLoadTv.setText("已加入下载");
        Toast.makeText(this, "已加入下载队列", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddCollectResult(CollectBean addCollect) {
        // The shelf labels change only on status 1; the server message is shown either way.
        if (addCollect.getStatus() == 1) {
            setCollect(true);
        }
        Toast.makeText(this, addCollect.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDelCollectResult(CollectBean delCollect) {
        if (delCollect.getStatus() == 1) {
            setCollect(false);
        }
        Toast.makeText(this, delCollect.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCreamCommentList(CommentBean commentBean) {
        // A status other than 1 is treated like an empty list, which shows the no-comment text.
        List<CommentBean.DataBean> data = commentBean.getStatus() == 1 ? commentBean.getData() : null;
        boolean empty = data == null || data.isEmpty();
        noCommentTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        commentRv.setVisibility(empty ? View.GONE : View.VISIBLE);
        commentAdapter.setBeen(data);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownChapter(DownChapterBean downChapterBean) {
    }

    /**
     * Status 1: every chapter may be downloaded, so the catalog is loaded for the task; otherwise
     * the server's reason is shown.
     */
    @Override
    public void showCanDown(CanDownBean canDownBean) {
        // On success the dialog stays up, because showCatalogList dismisses it once the catalog
        // arrives.
        if (canDownBean.getStatus() == 1) {
            mPresenter.getCatalogList(userId, bookId);
        } else {
            dialog.dismiss();
            Toast.makeText(this, canDownBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showGiftList(GiftBean giftEntity) {
        List<GiftBean.DataBean> data = giftEntity.getStatus() == 1 ? giftEntity.getData() : null;
        boolean empty = data == null || data.isEmpty();
        noGiftLl.setVisibility(empty ? View.VISIBLE : View.GONE);
        giftRv.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The count is the number of gift entries, for example 3 entries show "3人打赏"; the text is
        // empty when there are none.
        giftSizeTv.setText(empty ? "" : data.size() + "人打赏");
        giftAdapter.setBeen(data);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * On success the balance and the gift list are loaded again; "not enough coins" and the
     * other refusals only show the server's message.
     */
    @Override
    public void showBuyGiftResult(StatusBean statusBean, int number) {
        // The message is always shown; only on status 1 does the dialog close and the balance and
        // gift list reload.
        dialog.dismiss();
        Toast.makeText(this, statusBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (statusBean.getStatus() == 1) {
            giftDialog.dismiss();
            mPresenter.getBookDetailsInfo(userId, bookId);
            mPresenter.getGiftList(bookId);
        }
    }

    @Override
    public void showError() {
        // Any failed request ends here, so the loading dialog never stays up after an error.
        dialog.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus) {
        // After a login the new id and token replace the old ones, and everything is reloaded so
        // the balance and shelf state belong to the new user.
        userId = userEventBus.getUserId();
        token = userEventBus.getToken();
        loadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        // On sign-out the token is cleared and the user id is taken from the event before
        // everything is reloaded.
        userId = event.getUserId();
        token = "";
        loadAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCommentDetails(CommentDetilsEventBus commentDetilsEventBus) {
        // Only an event with status 1 reloads the best comments.
        if (commentDetilsEventBus.getStatus() == 1) {
            mPresenter.getCreamCommentList(userId, bookId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so events stop reaching this
        // page once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
