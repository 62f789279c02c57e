/*
 * Stand-in for the Gloading library (com.billy.android.loading), which no registry serves. It
 * shows loading / failed / empty status views over a page: wrap(..) gives a Holder for an activity's
 * content or for one view, and the Holder's show* methods ask the app's Adapter for the view of
 * that status, put it on top of the page and hide the other status views.
 */
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static volatile Gloading sDefault;

    private Adapter mAdapter;

    /** Makes the status views for a Holder. */
    public interface Adapter {
        /**
         * @param holder      the Holder asking; gives the context and the retry task
         * @param convertView the view this adapter returned for the status before, or null
         * @param status      one of the STATUS_* constants
         * @return the view to show for the status, or null to show none
         */
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading() {
    }

    /** Sets the adapter of the default instance. */
    public static void initDefault(Adapter adapter) {
        getDefault().mAdapter = adapter;
    }

    public static Gloading getDefault() {
        if (sDefault == null) {
            synchronized (Gloading.class) {
                if (sDefault == null) {
                    sDefault = new Gloading();
                }
            }
        }
        return sDefault;
    }

    /** Status views go over the activity's whole content (android.R.id.content). */
    public Holder wrap(Activity activity) {
        ViewGroup wrapper = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, wrapper);
    }

    /**
     * Puts the view into a new FrameLayout that takes its place (and layout params) in its
     * parent; status views go over the view. Without a parent, use holder.getWrapper() in its
     * place.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            group.removeView(view);
            if (lp != null) {
                group.addView(wrapper, index, lp);
            } else {
                group.addView(wrapper, index);
            }
        } else if (lp != null) {
            wrapper.setLayoutParams(lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(mAdapter, view.getContext(), wrapper);
    }

    /** The status views of one wrapped page. */
    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private final SparseArray<View> mStatusViews = new SparseArray<>();
        private Runnable mRetryTask;
        private int mCurStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            mAdapter = adapter;
            mContext = context;
            mWrapper = wrapper;
        }

        /** The task a status view (a failed page's retry button, say) runs to load again. */
        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public void showLoading() {
            showStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showStatus(STATUS_EMPTY_DATA);
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public ViewGroup getWrapper() {
            return mWrapper;
        }

        private void showStatus(int status) {
            if (mCurStatus == status || mWrapper == null) {
                return;
            }
            mCurStatus = status;
            View convertView = mStatusViews.get(status);
            View view = mAdapter == null ? null : mAdapter.getView(this, convertView, status);
            if (view != null && (view != convertView || view.getParent() != mWrapper)) {
                if (convertView != null && convertView != view) {
                    mWrapper.removeView(convertView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mWrapper.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mStatusViews.put(status, view);
            }
            for (int i = 0; i < mStatusViews.size(); i++) {
                View statusView = mStatusViews.valueAt(i);
                if (statusView != view) {
                    statusView.setVisibility(View.GONE);
                }
            }
            if (view != null) {
                // On success the adapter decides whether its view stays visible over the page.
                if (status != STATUS_LOAD_SUCCESS) {
                    view.setVisibility(View.VISIBLE);
                }
                view.bringToFront();
            }
        }
    }
}
