/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, 1.0.x API with the
 * lower-case "Loadmore" names), which no registry serves.
 *
 * What it does here: a ViewGroup, inflated from layouts, whose content child fills it. When the
 * content under the finger cannot scroll further up and the user pulls down far enough, it calls
 * onRefresh; when the content cannot scroll further down and the user pushes up far enough, it
 * calls onLoadmore. While the finger moves, the content follows it at half speed and springs back
 * on release. autoRefresh()/autoLoadmore() call the listeners directly. finishRefresh and
 * finishLoadmore end the refreshing/loading state (at once or after a delay), after which the
 * gesture can start a new one. The header and footer views are kept but not drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOADMORE = 2;
    /** Finger distance, in dp, that a pull or push must reach to trigger. */
    private static final int TRIGGER_DP = 48;
    /** The content moves this fraction of the finger distance. */
    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownX;
    private float mDownY;
    private int mDragMode = DRAG_NONE;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
        }
    };

    private final Runnable mFinishLoadmore = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = Math.round(TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        mRefreshFooter = footer;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /** Calls the refresh listener as a pull-down would. Returns false when there is none. */
    public boolean autoRefresh() {
        if (mRefreshListener == null) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** Calls the load-more listener as a push-up would. Returns false when there is none. */
    public boolean autoLoadmore() {
        if (mLoadmoreListener == null) {
            return false;
        }
        startLoadmore();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        if (delayed > 0) {
            postDelayed(mFinishRefresh, delayed);
        } else {
            mFinishRefresh.run();
        }
        return this;
    }

    /** The result only changed the header's text in the library; the state ends either way. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    public SmartRefreshLayout finishLoadmore(int delayed) {
        removeCallbacks(mFinishLoadmore);
        if (delayed > 0) {
            postDelayed(mFinishLoadmore, delayed);
        } else {
            mFinishLoadmore.run();
        }
        return this;
    }

    /** The result only changed the footer's text in the library; the state ends either way. */
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0);
    }

    private void startRefresh() {
        // A finish still pending from the previous refresh must not end this one.
        removeCallbacks(mFinishRefresh);
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        removeCallbacks(mFinishLoadmore);
        mLoading = true;
        mLoadmoreListener.onLoadmore(this);
    }

    // ---- layout: every child fills the layout (inside its padding and the child's margins) ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        int width = resolveSize(maxWidth, widthMeasureSpec);
        int height = resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = Math.max(0, width - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, height - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch: pull down at the top to refresh, push up at the bottom to load more ----

    /**
     * A scrolling child (a RecyclerView, say) asks its parents not to intercept once it drags. The
     * request still goes up the tree, but this layout keeps watching: it only takes over a drag
     * that the content under the finger cannot scroll any further.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    mDragMode = detectDrag(ev);
                }
                return mDragMode != DRAG_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = DRAG_NONE;
                return false;
            default:
                return mDragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it here.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    mDragMode = detectDrag(ev);
                }
                View content = getContent();
                if (mDragMode != DRAG_NONE && content != null) {
                    content.setTranslationY(dragDistance(ev) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int mode = mDragMode;
                float distance = dragDistance(ev);
                endDrag();
                if (mode == DRAG_REFRESH && distance >= mTriggerDistance) {
                    startRefresh();
                } else if (mode == DRAG_LOADMORE && -distance >= mTriggerDistance) {
                    startLoadmore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    /** The finger distance since ACTION_DOWN, clipped to the direction of the current drag. */
    private float dragDistance(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragMode == DRAG_REFRESH) {
            return Math.max(0f, dy);
        } else if (mDragMode == DRAG_LOADMORE) {
            return Math.min(0f, dy);
        }
        return 0f;
    }

    private void endDrag() {
        mDragMode = DRAG_NONE;
        View content = getContent();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(200).start();
        }
    }

    private int detectDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx) || mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        View content = getContent();
        if (dy > 0 && mRefreshListener != null
                && (content == null || !canScroll(content, -1, mDownX, mDownY))) {
            return DRAG_REFRESH;
        }
        if (dy < 0 && mLoadmoreListener != null
                && (content == null || !canScroll(content, 1, mDownX, mDownY))) {
            return DRAG_LOADMORE;
        }
        return DRAG_NONE;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Whether the view, or a visible descendant under the point (x, y in this layout's
     * coordinates), can scroll vertically in the direction (negative: up, positive: down).
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()) {
                    return canScroll(child, direction, localX, localY);
                }
            }
        }
        return false;
    }
}
