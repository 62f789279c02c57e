package net.valrovex.edr.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.mvp.mode.TxtPage;

/**
 * The reader's page surface (R.id.read_pv_page in activity_read). It lays one chapter out in
 * pages (TxtPage: the title lines first, then the paragraphs) for its size and text size, draws
 * the current page, and turns pages: a tap on the left or right third or a horizontal swipe (a
 * vertical one in up-down mode) goes back or on, a tap in the middle asks for the menu. Turning
 * past the first or last page asks the listener for the previous or next chapter, which arrives
 * through setChapter.
 */
public class PageView extends View {

    private static final int NIGHT_BG = 0xFF1B1B1B;
    private static final int NIGHT_FONT = 0xFF7A7A7A;
    private static final String INDENT = "\u3000\u3000";

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final int mMarginWidth;
    private final int mMarginHeight;
    private final int mTipHeight;

    private int mTextSize;
    private int mTitleSize;
    private ReadPageStyle mPageStyle = ReadPageStyle.BG_0;
    private boolean mNightMode;
    private boolean mUpDown;

    private String mTitle = "";
    private String mContent = "";
    private List<TxtPage> mPages = new ArrayList<>();
    private int mCurPage;
    /** The page to show once the chapter is laid out; -1 is its last page. */
    private int mPendingPage;

    private PageListener mListener;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginWidth = dp(16);
        mMarginHeight = dp(24);
        mTipHeight = dp(20);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTipPaint.setTextSize(sp(12));
        mTextSize = sp(18);
        mTitleSize = mTextSize + sp(4);
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    public interface PageListener {
        /** A tap in the middle of the page. */
        void onCenterClick();

        /** The shown page changed: its position and the chapter's page count. */
        void onPageChange(int pos, int count);

        /** Turning back from the first page; false when there is no previous chapter. */
        boolean prevChapter();

        /** Turning on from the last page; false when there is no next chapter. */
        boolean nextChapter();
    }

    public void setPageListener(PageListener listener) {
        mListener = listener;
    }

    /**
     * Shows a chapter at the given page (-1: its last page, as when turning back into it).
     */
    public void setChapter(String title, String content, int page) {
        mTitle = title == null ? "" : title;
        mContent = content == null ? "" : content;
        mPendingPage = page;
        layoutPages();
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setPageStyle(ReadPageStyle style) {
        mPageStyle = style;
        invalidate();
    }

    public ReadPageStyle getPageStyle() {
        return mPageStyle;
    }

    public void setNightMode(boolean nightMode) {
        mNightMode = nightMode;
        invalidate();
    }

    public boolean isNightMode() {
        return mNightMode;
    }

    /** True: pages turn by a swipe up (on) or down (back) instead of left or right. */
    public void setUpDown(boolean upDown) {
        mUpDown = upDown;
    }

    public int getPageCount() {
        return mPages.size();
    }

    public int getPagePos() {
        return mCurPage;
    }

    /** The page shown, or null before the chapter is laid out. */
    public TxtPage getPage() {
        return mPages.isEmpty() ? null : mPages.get(mCurPage);
    }

    public void skipToPage(int pos) {
        if (pos < 0 || pos >= mPages.size()) {
            return;
        }
        mCurPage = pos;
        pageChanged();
    }

    /** Turns to the next page, or asks for the next chapter from the last one. */
    public boolean next() {
        if (mCurPage + 1 < mPages.size()) {
            mCurPage++;
            pageChanged();
            return true;
        }
        return mListener != null && mListener.nextChapter();
    }

    /** Turns to the previous page, or asks for the previous chapter from the first one. */
    public boolean prev() {
        if (mCurPage > 0) {
            mCurPage--;
            pageChanged();
            return true;
        }
        return mListener != null && mListener.prevChapter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            if (!mPages.isEmpty()) {
                mPendingPage = mCurPage;
            }
            layoutPages();
        }
    }

    /**
     * Breaks the title and the paragraphs into lines that fit the width, and the lines into pages
     * that fit the height. Waits for the view's size when it has none yet.
     */
    private void layoutPages() {
        int width = getWidth() - 2 * mMarginWidth;
        int height = getHeight() - 2 * mMarginHeight - mTipHeight;
        if (width <= 0 || height <= 0) {
            return;
        }
        int textInterval = mTextSize / 2;
        int titleInterval = mTitleSize / 2;
        int textPara = mTextSize;
        int titlePara = mTitleSize;

        List<String> paragraphs = new ArrayList<>();
        for (String para : mContent.replace("\r\n", "\n").split("\n")) {
            String text = para.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!text.isEmpty()) {
                paragraphs.add(INDENT + text);
            }
        }

        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int rest = height;
        int titleLines = 0;
        boolean inTitle = !mTitle.isEmpty();
        List<String> all = new ArrayList<>();
        if (inTitle) {
            all.add(mTitle);
        }
        all.addAll(paragraphs);
        for (int p = 0; p < all.size(); p++) {
            String para = all.get(p);
            Paint paint = inTitle ? mTitlePaint : mTextPaint;
            while (!para.isEmpty()) {
                int lineHeight = inTitle ? mTitleSize : mTextSize;
                if (rest < lineHeight && !lines.isEmpty()) {
                    pages.add(page(pages.size(), lines, titleLines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    rest = height;
                }
                int count = Math.max(1, paint.breakText(para, true, width, null));
                String line = para.substring(0, count);
                para = para.substring(count);
                // A paragraph's last line ends with "\n", so drawing leaves the paragraph gap after it.
                lines.add(para.isEmpty() ? line + "\n" : line);
                if (inTitle) {
                    titleLines++;
                }
                rest -= lineHeight + (inTitle ? titleInterval : textInterval);
            }
            rest -= inTitle ? titlePara - titleInterval : textPara - textInterval;
            inTitle = false;
        }
        if (!lines.isEmpty() || pages.isEmpty()) {
            pages.add(page(pages.size(), lines, titleLines));
        }
        mPages = pages;
        int pos = mPendingPage < 0 ? pages.size() - 1 : mPendingPage;
        mCurPage = Math.max(0, Math.min(pos, pages.size() - 1));
        mPendingPage = mCurPage;
        pageChanged();
    }

    private TxtPage page(int position, List<String> lines, int titleLines) {
        TxtPage page = new TxtPage();
        page.position = position;
        page.title = mTitle;
        page.lines = lines;
        page.titleLines = titleLines;
        return page;
    }

    private void pageChanged() {
        mPendingPage = mCurPage;
        invalidate();
        if (mListener != null) {
            mListener.onPageChange(mCurPage, mPages.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fontColor = mNightMode ? NIGHT_FONT : mPageStyle.getFontColor();
        canvas.drawColor(mNightMode ? NIGHT_BG : mPageStyle.getBgColor());
        TxtPage page = getPage();
        if (page == null) {
            return;
        }
        mTextPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        mTipPaint.setColor(fontColor);
        float top = mMarginHeight - mTextPaint.getFontMetrics().top;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            boolean end = line.endsWith("\n");
            line = line.replace("\n", "");
            if (i < page.titleLines) {
                float start = (getWidth() - mTitlePaint.measureText(line)) / 2;
                canvas.drawText(line, Math.max(mMarginWidth, start), top, mTitlePaint);
                top += mTitleSize + (end ? mTitleSize : mTitleSize / 2);
            } else {
                canvas.drawText(line, mMarginWidth, top, mTextPaint);
                top += mTextSize + (end ? mTextSize : mTextSize / 2);
            }
        }
        float tipY = getHeight() - mMarginHeight / 2f;
        String pageTip = (mCurPage + 1) + "/" + mPages.size();
        canvas.drawText(mTitle, mMarginWidth, tipY, mTipPaint);
        canvas.drawText(pageTip, getWidth() - mMarginWidth - mTipPaint.measureText(pageTip), tipY, mTipPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mMoved || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    if (mUpDown ? Math.abs(dy) > Math.abs(dx) : Math.abs(dx) > Math.abs(dy)) {
                        if ((mUpDown ? dy : dx) < 0) {
                            next();
                        } else {
                            prev();
                        }
                    }
                } else {
                    performClick();
                    float x = event.getX();
                    if (x < getWidth() / 3f) {
                        prev();
                    } else if (x > getWidth() * 2 / 3f) {
                        next();
                    } else if (mListener != null) {
                        mListener.onCenterClick();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
