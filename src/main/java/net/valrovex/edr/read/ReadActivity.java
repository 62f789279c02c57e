/*
 * Runs the book reader: it loads a catalog (from the server, or offline from the downloaded
 * chapters), picks the chapter to open, asks the presenter for that chapter's text and shows it in
 * the PageView. The presenter's answers come back through the ReadContract.View methods, which
 * handle readable, locked, login-needed and missing chapters. mChapters and mChapterPos hold the
 * reading position that every handler shares, and every chapter change goes through openChapter.
 * Downloads are asked for through the presenter and then followed through EventBus events.
 * initView must run before initData, which wires the listeners and only then starts loading;
 * finish saves the place.
 */
package net.valrovex.edr.read;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.ReadContract;
import net.valrovex.edr.mvp.mode.bean.AutoBuyBean;
import net.valrovex.edr.mvp.mode.bean.BookHistoryBean;
import net.valrovex.edr.mvp.mode.bean.CanDownBean;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.GetChapterBean;
import net.valrovex.edr.mvp.mode.bean.IsCollectBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.NewReadBean;
import net.valrovex.edr.mvp.mode.bean.TxtChapter;
import net.valrovex.edr.mvp.mode.event.ChangeReadPageModelEvent;
import net.valrovex.edr.mvp.mode.event.DownErrorEvent;
import net.valrovex.edr.mvp.mode.event.DownSuccessCollectEvent;
import net.valrovex.edr.mvp.mode.event.DownSuccessEvent;
import net.valrovex.edr.mvp.presenter.ReadPresenter;
import net.valrovex.edr.mvp.ui.MoneyRechargeActivity;
import net.valrovex.edr.mvp.ui.VipRechargeActivity;
import net.valrovex.edr.read.adapter.PageStyleAdapter;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.read.page.PageView;
import net.valrovex.edr.read.page.ReadPageStyle;
import net.valrovex.edr.service.DownService;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.NewCatalogAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.utils.BookManager;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.ToastUtils;
import net.valrovex.edr.weight.MyProgressBar;
import net.valrovex.edr.weight.dialog.ReadMenuPop;
import net.valrovex.edr.weight.dialog.ToBuyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The reader, started with the extras "bookId" (int), "bookImg", "bookName" (String),
 * "newCollectBean" (NewCollBookBean) and sometimes "catalogChapterId", "userId" (int) and
 * "isCollect" (boolean). It opens the book at catalogChapterId, else where the user last stopped
 * (local BookHistoryBean), else at the first chapter, and shows it page by page. A locked chapter
 * is bought here or leads to the recharge screens; leaving saves where the user stopped.
 */
public class ReadActivity extends BaseMVPActivity<ReadContract.Presenter> implements ReadContract.View {

    /**
     * Passed as the first argument of getIsCollect and delCollect; the user token is sent
     * separately alongside it.
     */
    private static final String AUTH = "Bearer " + "YOUR_API_TOKEN";

    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_abl_top_menu)
    RelativeLayout mAblTopMenu;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.read_tv_pre_chapter)
    ImageView mTvPreChapter;
    @BindView(R.id.myProgressBar)
    MyProgressBar myProgressBar;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_next_chapter)
    ImageView mTvNextChapter;
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.read_tv_catalog)
    TextView cataLogTv;
    @BindView(R.id.read_tv_collect)
    TextView addCollectTv;
    @BindView(R.id.read_tv_del_collect)
    TextView delCollectTv;
    @BindView(R.id.read_tv_set)
    TextView mTvSetting;
    @BindView(R.id.read_book_name)
    TextView bookNameTv;
    @BindView(R.id.read_book_chapter_name)
    TextView chapterNameTv;
    @BindView(R.id.activity_read_back)
    RelativeLayout backImg;
    @BindView(R.id.activity_read_down)
    RelativeLayout downRl;
    @BindView(R.id.activity_read_down_img)
    ImageView downImg;
    @BindView(R.id.activity_read_down_load)
    ImageView downLoadImg;
    @BindView(R.id.to_xq_img)
    ImageView toXqImg;
    @BindView(R.id.read_iv_category)
    RecyclerView mLvCategory;

    /**
     * Looked up by hand in initView rather than bound, so they stay null until initView has run.
     */
    private Button mBuyBtn;
    private LinearLayout mSettingLl;

    /**
     * A uid of 0 means no signed-in user: adding to the shelf, auto-buy and download send the user
     * to login instead, and loadBook and saveHistory skip their server-only calls.
     */
    private int uid;
    private String token;
    private int bookId;
    private String bookImg;
    private String bookName;
    /**
     * A chapter id, not a position; 0, or an id missing from the catalog, falls back to the saved
     * history in showCatalog.
     */
    private int catalogChapterId;
    private boolean isCollect;

    /**
     * The loaded catalog. showCatalog clears and refills this same list rather than replacing it,
     * then calls notifyDataSetChanged on the adapter it was handed to.
     */
    private final List<NewCatalogBean.DataBean> mChapters = new ArrayList<>();
    /** Position of the shown chapter in mChapters, -1 before the catalog arrives. */
    private int mChapterPos = -1;
    /** Page to show when the chapter's text arrives (-1: its last page). */
    private int mOpenPage;
    /** The shown chapter's answer while it is locked (data.code 2), else null. */
    private GetChapterBean.DataBean mLockedChapter;
    /**
     * Set when a download task is requested and cleared when onDownloadChange sees an ending
     * status; while set, the menu refuses a second download.
     */
    private boolean mDownloading;

    private NewCatalogAdapter mCatalogAdapter;
    private PageStyleAdapter mPageStyleAdapter;
    /**
     * Drop-down menu for auto-buy and download; an auto-buy value of -1 stands for a setting that
     * is not known yet.
     */
    private ReadMenuPop mMenuPop;

    @Override
    protected ReadContract.Presenter bindPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra is only the default handed to SPUtils.get, so a stored userId takes precedence
        // over it.
        uid = (int) SPUtils.get(this, "userId", intent.getIntExtra("userId", 0));
        token = (String) SPUtils.get(this, "token", "");
        bookId = intent.getIntExtra("bookId", 0);
        bookImg = intent.getStringExtra("bookImg");
        bookName = intent.getStringExtra("bookName");
        catalogChapterId = intent.getIntExtra("catalogChapterId", 0);
        NewCollBookBean collBookBean = (NewCollBookBean) intent.getSerializableExtra("newCollectBean");
        // An explicit isCollect extra decides; without one, the passed book's own flag is used,
        // and false when no book was passed.
        isCollect = intent.getBooleanExtra("isCollect", collBookBean != null && collBookBean.getIsCollect());
        // The bookImg and bookName extras take priority; the bean only fills in what is missing.
        // Both values are needed again when saveHistory writes the shelf entry.
        if (collBookBean != null) {
            if (bookImg == null) {
                bookImg = collBookBean.getBookImg();
            }
            if (bookName == null) {
                bookName = collBookBean.getBookName();
            }
        }

        mBuyBtn = findViewById(R.id.read_buy_btn);
        mSettingLl = findViewById(R.id.read_setting_ll);

        bookNameTv.setText(bookName);
        // Both menus start hidden; a centre tap runs toggleMenu, which shows or hides them
        // together.
        mAblTopMenu.setVisibility(View.GONE);
        mLlBottomMenu.setVisibility(View.GONE);
        downLoadImg.setVisibility(View.GONE);
        myProgressBar.setVisibility(View.GONE);
        // The drawer cannot be swiped open; only the catalog button's openDrawer call opens it.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        showCollect();

        mCatalogAdapter = new NewCatalogAdapter(this);
        mCatalogAdapter.setBeen(mChapters);
        mLvCategory.setLayoutManager(new LinearLayoutManager(this));
        mLvCategory.setAdapter(mCatalogAdapter);

        // One swatch per ReadPageStyle in enum order, so a clicked position pos maps straight back
        // to ReadPageStyle.values()[pos], and that same pos is stored as readPageStyle.
        List<Drawable> backgrounds = new ArrayList<>();
        for (ReadPageStyle style : ReadPageStyle.values()) {
            backgrounds.add(new ColorDrawable(style.getBgColor()));
        }
        mPageStyleAdapter = new PageStyleAdapter();
        RecyclerView styleRv = findViewById(R.id.read_rv_page_style);
        styleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleRv.setAdapter(mPageStyleAdapter);
        mPageStyleAdapter.refreshItems(backgrounds);

        // The stored index picks the enum constant; with nothing stored, 0 selects the first
        // style.
        ReadPageStyle pageStyle = ReadPageStyle.values()[(int) SPUtils.get(this, "readPageStyle", 0)];
        mPvPage.setPageStyle(pageStyle);
        mPageStyleAdapter.setPageStyleChecked(pageStyle);
        boolean night = (boolean) SPUtils.get(this, "readNightMode", false);
        mPvPage.setNightMode(night);
        mTvNightMode.setText(night ? "日间" : "夜间");
        // A stored showUpDown of 1 turns pages vertically and any other value turns them sideways,
        // the same rule onPageModel applies.
        mPvPage.setUpDown((int) SPUtils.get(this, "showUpDown", 0) == 1);

        mMenuPop = new ReadMenuPop(this);
        // Unknown until getAutoBuy answers in showGetAutoBuy.
        mMenuPop.setAutoBuy(-1);
    }

    @Override
    protected void initData() {
        // Registered before any request is made, so events posted while the book loads reach this
        // activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Started now, well before a download is asked for: it takes its tasks from RxBus, which
        // does not replay them.
        startService(new Intent(this, DownService.class));

        mPvPage.setPageListener(new PageView.PageListener() {
            @Override
            public void onCenterClick() {
                toggleMenu();
            }

            @Override
            public void onPageChange(int pos, int count) {
                // The seek bar is 0-based. With 12 pages, max is 11 and pos runs from 0 to 11; a
                // count of 0 keeps max at 0 rather than -1.
                mSbChapterProgress.setMax(Math.max(count - 1, 0));
                mSbChapterProgress.setProgress(pos);
            }

            @Override
            public boolean prevChapter() {
                // Paging back past a chapter's first page opens the previous chapter at page -1,
                // meaning its last page, while paging forward opens the next chapter at page 0.
                // Returning false tells PageView there is no chapter to go to.
                return turnChapter(mChapterPos - 1, -1);
            }

            @Override
            public boolean nextChapter() {
                return turnChapter(mChapterPos + 1, 0);
            }
        });
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Shown 1-based: a progress of 4 with a max of 11 reads 5/12.
                    mTvPageTip.setText((progress + 1) + "/" + (seekBar.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTvPageTip.setVisibility(View.GONE);
                // The page only changes when the thumb is released; dragging just updates the tip.
                mPvPage.skipToPage(seekBar.getProgress());
            }
        });
        // The row position is used directly as an index into mChapters, because the adapter shows
        // that same list.
        mCatalogAdapter.setListener(position -> {
            mDlSlide.closeDrawer(GravityCompat.START);
            openChapter(position, 0);
        });
        mPageStyleAdapter.setOnItemClickListener((view, pos) -> {
            mPvPage.setPageStyle(ReadPageStyle.values()[pos]);
            SPUtils.put(this, "readPageStyle", pos);
        });
        // A type of -1 re-reads the auto-buy setting; any other value calls doAutoBuy, whose reply
        // arrives in showDoAutoBuy.
        mMenuPop.setAutoBuyListener(type -> {
            mMenuPop.dismiss();
            if (uid == 0) {
                toLogin();
            } else if (type == -1) {
                mPresenter.getAutoBuy(uid, token, String.valueOf(bookId));
            } else {
                mPresenter.doAutoBuy(uid, token, String.valueOf(bookId));
            }
        });
        mMenuPop.setDownListener(() -> {
            mMenuPop.dismiss();
            if (uid == 0) {
                toLogin();
            } else if (mDownloading) {
                ToastUtils.show("正在下载");
            } else {
                // The server decides what may be downloaded; its reply arrives in showCanDown.
                mPresenter.isCanDown(uid, bookId, token);
            }
        });

        backImg.setOnClickListener(v -> finish());
        toXqImg.setOnClickListener(v -> {
            Intent intent = new Intent(this, BookdetailsActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        });
        downRl.setOnClickListener(v -> mMenuPop.showAsDropDown(downRl));
        // The buttons open the neighbouring chapter at page 0, unlike paging back, which lands on
        // the previous chapter's last page.
        mTvPreChapter.setOnClickListener(v -> turnChapter(mChapterPos - 1, 0));
        mTvNextChapter.setOnClickListener(v -> turnChapter(mChapterPos + 1, 0));
        cataLogTv.setOnClickListener(v -> {
            // mChapterPos is -1 while no chapter is open, and then there is nothing to scroll to.
            if (mChapterPos >= 0) {
                mLvCategory.scrollToPosition(mChapterPos);
            }
            mDlSlide.openDrawer(GravityCompat.START);
        });
        mTvNightMode.setOnClickListener(v -> {
            boolean night = !mPvPage.isNightMode();
            mPvPage.setNightMode(night);
            mTvNightMode.setText(night ? "日间" : "夜间");
            SPUtils.put(this, "readNightMode", night);
        });
        mTvSetting.setOnClickListener(v ->
                mSettingLl.setVisibility(mSettingLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        addCollectTv.setOnClickListener(v -> {
            if (uid == 0) {
                toLogin();
            } else {
                // currentChapterId is 0 if no chapter has been opened yet, and that 0 is sent as
                // it is.
                mPresenter.addCollect(1, uid, currentChapterId(), bookId, token);
            }
        });
        delCollectTv.setOnClickListener(v -> mPresenter.delCollect(AUTH, token, uid, String.valueOf(bookId)));
        mBuyBtn.setOnClickListener(v -> buyLockedChapter());

        // Called last, so every listener above exists before the first answer arrives.
        loadBook();
    }

    /** The catalog, then the shelf and auto-buy state; offline the catalog of the downloaded chapters. */
    private void loadBook() {
        // Online, the server catalog is requested; the shelf and auto-buy states are requested
        // only for a signed-in user.
        if (NetworkUtils.isAvailable()) {
            mPresenter.loadCatalog(uid, bookId);
            if (uid != 0) {
                mPresenter.getIsCollect(AUTH, token, uid, bookId);
                mPresenter.getAutoBuy(uid, token, String.valueOf(bookId));
            }
        } else {
            // Offline, this user's stored chapters of this book become a catalog of id and title
            // only, sorted by chapter id. For example, stored ids 7, 3 and 5 become positions 0, 1
            // and 2 for ids 3, 5 and 7, so previous and next follow id order.
            List<NewBookChapterBean> downloaded = new ArrayList<>(BookRepository.getInstance().getBookChaptersInRx(uid, bookId));
            Collections.sort(downloaded, (a, b) -> Integer.compare(a.getChapterId(), b.getChapterId()));
            NewCatalogBean catalog = new NewCatalogBean();
            catalog.setStatus(1);
            catalog.setData(new ArrayList<>());
            for (NewBookChapterBean chapter : downloaded) {
                NewCatalogBean.DataBean item = new NewCatalogBean.DataBean();
                item.setId(chapter.getChapterId());
                item.setTitle(chapter.getChapterTitle());
                catalog.getData().add(item);
            }
            // An empty result carries the no-network message, so showCatalog shows that message
            // instead of its default.
            if (catalog.getData().isEmpty()) {
                catalog.setMsg("网络不可用");
            }
            showCatalog(catalog);
        }
    }

    @Override
    public void showCatalog(NewCatalogBean bean) {
        // With nothing to read, the page shows the reply's msg, or a default when there is none.
        // mChapters and mChapterPos are left as they were.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            mPvPage.setChapter(bookName, bean == null || bean.getMsg() == null ? "暂无章节" : bean.getMsg(), 0);
            return;
        }
        // The place is taken before the list is replaced, and as a chapter id because positions
        // can shift in a new catalog. For example, reading id 42 at page 3, a new catalog with id
        // 42 at row 10 reopens row 10 at page 3.
        int reopenId = mChapterPos >= 0 ? currentChapterId() : 0;
        int reopenPage = mPvPage.getPagePos();
        mChapters.clear();
        mChapters.addAll(bean.getData());
        mCatalogAdapter.notifyDataSetChanged();
        if (reopenId != 0 && indexOf(reopenId) >= 0) {
            // The catalog came again (after logging in): the same place, with the user's rights.
            openChapter(indexOf(reopenId), reopenPage);
            return;
        }
        // A first opening uses catalogChapterId if the catalog has it, else the saved history (its
        // chapter id and page), else the first chapter at page 0.
        int start = 0;
        int page = 0;
        BookHistoryBean history = findHistory();
        if (catalogChapterId > 0 && indexOf(catalogChapterId) >= 0) {
            start = indexOf(catalogChapterId);
        } else if (history != null && indexOf(history.getChapterPos()) >= 0) {
            start = indexOf(history.getChapterPos());
            page = history.getPagePos();
        }
        openChapter(start, page);
    }

    /** Turns to another chapter, or says there is none; false when there is none. */
    private boolean turnChapter(int pos, int page) {
        // An empty catalog returns false quietly, without the first or last chapter toast.
        if (mChapters.isEmpty()) {
            return false;
        }
        if (pos < 0) {
            ToastUtils.show("已经是第一章了");
            return false;
        }
        if (pos >= mChapters.size()) {
            ToastUtils.show("已经是最后一章了");
            return false;
        }
        openChapter(pos, page);
        return true;
    }

    /**
     * Shows a chapter: a downloaded copy offline, else the server's answer (which the presenter
     * checks against a downloaded copy).
     */
    private void openChapter(int pos, int page) {
        // The state is reset before any request: mOpenPage waits for the text, and the previous
        // chapter's locked answer and buy button are cleared so they cannot act on this chapter.
        mChapterPos = pos;
        mOpenPage = page;
        mLockedChapter = null;
        mBuyBtn.setVisibility(View.GONE);
        NewCatalogBean.DataBean item = mChapters.get(pos);
        chapterNameTv.setText(item.getTitle());
        mCatalogAdapter.setSelectPos(pos);
        mPvPage.setChapter(item.getTitle(), "加载中…", 0);

        // A one-chapter list. When a downloaded copy exists, its content, update time and buy flag
        // are carried in it for the presenter.
        TxtChapter chapter = new TxtChapter(item.getId(), item.getTitle(), "", 0, 1);
        NewBookChapterBean downloaded = BookRepository.getInstance().getBookChapterSingle(item.getId());
        if (downloaded != null) {
            chapter.setContent(downloaded.getChapterContent());
            chapter.setUpdateTime(downloaded.getUpdateTime());
            chapter.setIsBuy(downloaded.getIsBuy());
        }
        List<TxtChapter> chapters = new ArrayList<>();
        chapters.add(chapter);
        // Read from preferences on every opening, 0 when nothing is stored, and passed with either
        // request.
        int vipEndTime = (int) SPUtils.get(this, "vipEndTime", 0);
        // Online, the server is always asked, even when a copy exists. Offline, the copy is used.
        // Offline with no copy, an error is shown and no request is made.
        if (NetworkUtils.isAvailable()) {
            mPresenter.loadNetChapterContent(uid, bookId, chapters, token, item.getId(), vipEndTime);
        } else if (downloaded != null) {
            mPresenter.loadNoNetChapterContent(uid, bookId, chapters, token, item.getId(), vipEndTime);
        } else {
            mPvPage.setChapter(item.getTitle(), "网络不可用，本章尚未下载", 0);
        }
    }

    /**
     * Opens at mOpenPage once, then resets it to 0, so any later showText in the same chapter,
     * such as an error, starts at the first page.
     */
    private void showText(String content) {
        mPvPage.setChapter(mChapters.get(mChapterPos).getTitle(), content, mOpenPage);
        mOpenPage = 0;
    }

    @Override
    public void netFinishChapter(GetChapterBean.DataBean dataBean, int id) {
        // Drops late answers: if the user has moved on, the answer's chapter id no longer matches
        // the shown chapter.
        if (mChapterPos < 0 || dataBean.getChapterid() != currentChapterId()) {
            return;
        }
        NewCatalogBean.DataBean item = mChapters.get(mChapterPos);
        // id gives the kind of answer. 1 is readable, and the catalog row is marked lock 0, which
        // showCanDown uses for partial downloads. 2 is locked, with a price and balance. 3 needs a
        // login. Any other value is a missing chapter.
        if (id == 1) {
            item.setLock(0);
            showText(dataBean.getContent());
        } else if (id == 2) {
            // Kept so the buy button, the recharge dialog, onRestart and showDoAutoBuy can act on
            // this locked chapter.
            mLockedChapter = dataBean;
            showText("本章为付费章节\n价格：" + dataBean.getPrice() + "书币\n余额：" + dataBean.getMoney() + "书币");
            mBuyBtn.setText("购买本章");
            mBuyBtn.setVisibility(View.VISIBLE);
        } else if (id == 3) {
            showText("本章为付费章节，请先登录");
            mBuyBtn.setText("登录");
            mBuyBtn.setVisibility(View.VISIBLE);
        } else {
            showText("章节不存在");
        }
    }

    /** The chapter was saved to its file from a downloaded copy. */
    @Override
    public void finishChapter() {
        // The text is read through BookManager by book id and chapter title, and opens at the
        // pending mOpenPage.
        if (mChapterPos >= 0) {
            showText(BookManager.getChapterText(bookId, mChapters.get(mChapterPos).getTitle()));
        }
    }

    private void buyLockedChapter() {
        // Without a locked answer (as in the id 3 case) or without a user, the buy button leads to
        // login. Otherwise the balance from the last answer decides: money 50 against price 30
        // buys, while money 20 against price 30 opens the recharge dialog without a server call.
        if (mLockedChapter == null || uid == 0) {
            toLogin();
        } else if (mLockedChapter.getMoney() >= mLockedChapter.getPrice()) {
            mPresenter.buyChapter(uid, mLockedChapter.getChapterid(), token);
        } else {
            showReChargeDialog();
        }
    }

    @Override
    public void showBuyChapter(NewReadBean readBean) {
        ToastUtils.show(readBean.getMsg());
        // Status 1 means bought, so the chapter is requested again from its first page; status 2
        // leads to the recharge dialog; any other status only shows its msg.
        if (readBean.getStatus() == 1) {
            openChapter(mChapterPos, 0);
        } else if (readBean.getStatus() == 2) {
            showReChargeDialog();
        }
    }

    @Override
    public void showBuyChapterError(Throwable e) {
        ToastUtils.show("购买失败，请稍后重试");
    }

    /** Not enough coins: the price, and the way to the coin or VIP recharge screens. */
    @Override
    public void showReChargeDialog() {
        ToBuyDialog dialog = new ToBuyDialog(this);
        // The price is filled in only when a locked chapter is known; both recharge screens
        // receive the bookId.
        if (mLockedChapter != null) {
            dialog.setMoney(String.valueOf(mLockedChapter.getPrice()));
        }
        dialog.setMoneyListener(() -> {
            dialog.dismiss();
            Intent intent = new Intent(this, MoneyRechargeActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        });
        dialog.setVipListener(() -> {
            dialog.dismiss();
            Intent intent = new Intent(this, VipRechargeActivity.class);
            intent.putExtra("bookId", bookId);
            startActivity(intent);
        });
        dialog.show();
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showCanDown(CanDownBean bean) {
        List<CatalogBean> catalogs = new ArrayList<>();
        // Status 1 takes every catalog chapter, status 2 only the rows with lock 0, and any other
        // status shows its msg and starts nothing.
        if (bean.getStatus() == 1 || bean.getStatus() == 2) {
            if (bean.getStatus() == 2) {
                // Some chapters are locked: the readable ones are downloaded.
                ToastUtils.show(bean.getMsg());
            }
            for (NewCatalogBean.DataBean item : mChapters) {
                if (bean.getStatus() == 1 || item.getLock() == 0) {
                    catalogs.add(new CatalogBean(null, bookId, item.getId()));
                }
            }
        } else {
            ToastUtils.show(bean.getMsg());
        }
        // With nothing to fetch, the flag, the menu and the icons are left untouched.
        if (catalogs.isEmpty()) {
            return;
        }
        // The download state and icons are switched before the request; onDownloadChange switches
        // them back once the task ends.
        mDownloading = true;
        mMenuPop.setDownStatus(0);
        downImg.setVisibility(View.GONE);
        downLoadImg.setVisibility(View.VISIBLE);
        myProgressBar.setVisibility(View.VISIBLE);
        myProgressBar.setProgress(0, catalogs.size());
        mPresenter.createDownloadTask(uid, token, catalogs, bookName, bookId);
    }

    /** Progress of a download task, posted by DownService. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadChange(DownloadTaskBean task) {
        // Tasks for other books, or without a chapter list, are ignored; the bar's total is the
        // task's chapter count.
        if (task.getBookId() != bookId || task.getCatalogBeen() == null) {
            return;
        }
        int total = task.getCatalogBeen().size();
        if (task.getStatus() == 1) {
            // currentChapter is 0-based, so it is shown as chapters done, capped at total. For
            // example, currentChapter 4 of 10 shows 5/10.
            myProgressBar.setProgress(Math.min(task.getCurrentChapter() + 1, total), total);
        } else if (task.getStatus() == 5 || task.getStatus() == 4 || task.getStatus() == 3) {
            mDownloading = false;
            myProgressBar.setProgress(task.getStatus() == 5 ? total : task.getCurrentChapter(), total);
            myProgressBar.setVisibility(View.GONE);
            downLoadImg.setVisibility(View.GONE);
            downImg.setVisibility(View.VISIBLE);
            mMenuPop.setDownStatus(task.getStatus() == 5 ? 1 : -1);
            if (task.getStatus() == 4) {
                ToastUtils.show("资源或网络错误");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownSuccess(DownSuccessEvent event) {
        ToastUtils.show(event.getName() + "下载完成");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownError(DownErrorEvent event) {
        ToastUtils.show("有章节下载失败");
    }

    /** A downloaded book was put on the shelf. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownCollect(DownSuccessCollectEvent event) {
        // Only status 1 puts the book on the shelf; other statuses change nothing.
        if (event.getStatus() == 1) {
            isCollect = true;
            showCollect();
        }
    }

    /** Settings' page-mode box: 1 turns pages by a swipe up or down, 0 left or right. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageModel(ChangeReadPageModelEvent event) {
        mPvPage.setUpDown(event.getShowUpDown() == 1);
    }

    /** Signed in (from toLogin): the catalog, shelf and auto-buy again, with the user's rights. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserEventBus event) {
        // The new credentials replace the old ones. Offline, only they change; online, loadBook
        // runs again and showCatalog reopens the same chapter and page.
        uid = event.getUserId();
        token = event.getToken();
        if (NetworkUtils.isAvailable()) {
            loadBook();
        }
    }

    @Override
    public void showGetAutoBuy(AutoBuyBean bean) {
        // Only a status-1 reply with data gives the real setting; anything else leaves it at -1,
        // the same as after an error.
        mMenuPop.setAutoBuy(bean.getStatus() == 1 && bean.getData() != null ? bean.getData().getIsauto() : -1);
    }

    @Override
    public void showGetAutoBuyError(Throwable e) {
        mMenuPop.setAutoBuy(-1);
    }

    @Override
    public void showDoAutoBuy(AutoBuyBean bean) {
        ToastUtils.show(bean.getMsg());
        if (bean.getStatus() == 1 && bean.getData() != null) {
            mMenuPop.setAutoBuy(bean.getData().getIsauto());
            // Turning auto-buy on while a locked chapter is shown requests that chapter again from
            // page 0, now with the new setting in force.
            if (bean.getData().getIsauto() == 1 && mLockedChapter != null) {
                openChapter(mChapterPos, 0);
            }
        }
    }

    @Override
    public void showDoAutoBuyError(Throwable e) {
        ToastUtils.show("设置失败，请稍后重试");
    }

    @Override
    public void showIsCollect(IsCollectBean isCollectBean) {
        // Only a status-1 reply with data changes the flag; other replies keep the local value
        // from the extras.
        if (isCollectBean.getStatus() == 1 && isCollectBean.getData() != null) {
            isCollect = isCollectBean.getData().getIsCollect() == 1;
            showCollect();
        }
    }

    @Override
    public void addCollect(CollectBean bean) {
        ToastUtils.show(bean.getMsg());
        if (bean.getStatus() == 1) {
            isCollect = true;
            showCollect();
        }
    }

    @Override
    public void delCollect(CollectBean bean) {
        ToastUtils.show(bean.getMsg());
        if (bean.getStatus() == 1) {
            isCollect = false;
            showCollect();
        }
    }

    private void showCollect() {
        // Exactly one of the add and remove buttons is visible at any time, chosen by isCollect.
        addCollectTv.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        delCollectTv.setVisibility(isCollect ? View.VISIBLE : View.GONE);
    }

    private void toggleMenu() {
        boolean show = mAblTopMenu.getVisibility() != View.VISIBLE;
        mAblTopMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBottomMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hiding the menus also closes the settings panel, so it is not left open on its own.
        if (!show) {
            mSettingLl.setVisibility(View.GONE);
        }
    }

    private int currentChapterId() {
        // Returns 0 when no chapter is open; showCatalog reads that 0 as no place to reopen.
        return mChapterPos < 0 ? 0 : mChapters.get(mChapterPos).getId();
    }

    /**
     * A linear search by chapter id; returns the first match, and -1 when the id is absent.
     */
    private int indexOf(int chapterId) {
        for (int i = 0; i < mChapters.size(); i++) {
            if (mChapters.get(i).getId() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /** This user's place in this book, kept locally (chapterPos holds the chapter id). */
    private BookHistoryBean findHistory() {
        // Returns the first history entry of this user whose bookId matches, or null when there is
        // none.
        for (BookHistoryBean history : BookRepository.getInstance().getBookHistoryBeen(uid)) {
            if (history.getBookId() == bookId) {
                return history;
            }
        }
        return null;
    }

    /** Leaving: where the user stopped and the book in the reading history, locally and on the server. */
    private void saveHistory() {
        // Nothing is saved if no chapter was ever opened, for example when the catalog was empty.
        if (mChapterPos < 0) {
            return;
        }
        // The new entry keeps the chapter id (not its position) and the page; when an entry
        // already exists, its id is reused so the save targets that entry.
        BookHistoryBean history = new BookHistoryBean(null, uid, bookId, currentChapterId(), mPvPage.getPagePos());
        BookHistoryBean old = findHistory();
        if (old != null) {
            history.setId(old.getId());
        }
        BookRepository.getInstance().saveBookHistory(history);
        // The shelf entry is written with the current isCollect and the image and name settled in
        // initView.
        BookRepository.getInstance().saveNewCollBook(new NewCollBookBean(null, bookId, uid, bookImg, bookName, isCollect));
        if (uid != 0) {
            mPresenter.saveHistoryTime(uid, bookId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from recharging: the locked chapter again, with the new balance.
        if (mLockedChapter != null) {
            openChapter(mChapterPos, 0);
        }
    }

    @Override
    public void finish() {
        // Saving here covers the back button and any other call to finish, and it runs before
        // super.finish.
        saveHistory();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData; the menu is dismissed as the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        mMenuPop.dismiss();
        super.onDestroy();
    }

    /** The chapter's text could not be had from the server. */
    @Override
    public void showError() {
        // Shown only while a chapter is open, at the pending mOpenPage, which is then reset.
        if (mChapterPos >= 0) {
            showText("加载失败，请稍后重试");
        }
    }

    @Override
    public void complete() {
    }
}
