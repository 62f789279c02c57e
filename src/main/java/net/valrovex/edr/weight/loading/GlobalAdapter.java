package net.valrovex.edr.weight.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.billy.android.loading.Gloading;

import net.valrovex.edr.utils.NetworkUtils;

/**
 * The app-wide look of Gloading's status pages: a spinner while loading, a message for failure
 * (tap to retry) and for an empty page, nothing once loaded. One view per status, reused.
 */
public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        GlobalLoadingStatusView loadingStatusView = null;
        // Reuse the view made for this status before, so it is not added to the page again.
        if (convertView instanceof GlobalLoadingStatusView) {
            loadingStatusView = (GlobalLoadingStatusView) convertView;
        }
        if (loadingStatusView == null) {
            loadingStatusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }
        loadingStatusView.setStatus(status);
        return loadingStatusView;
    }

    /**
     * The status page itself, built in code: a spinner over a line of text.
     */
    static class GlobalLoadingStatusView extends LinearLayout implements View.OnClickListener {

        private final ProgressBar mProgressBar;
        private final TextView mTextView;
        private final Runnable mRetryTask;

        GlobalLoadingStatusView(Context context, Runnable retryTask) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.WHITE);
            mRetryTask = retryTask;
            mProgressBar = new ProgressBar(context);
            addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTextView = new TextView(context);
            mTextView.setTextColor(Color.GRAY);
            mTextView.setTextSize(14);
            mTextView.setGravity(Gravity.CENTER);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density);
            addView(mTextView, textParams);
        }

        void setStatus(int status) {
            boolean show = true;
            boolean retry = false;
            switch (status) {
                case Gloading.STATUS_LOAD_SUCCESS:
                    show = false;
                    break;
                case Gloading.STATUS_LOADING:
                    mProgressBar.setVisibility(VISIBLE);
                    mTextView.setText("加载中...");
                    break;
                case Gloading.STATUS_LOAD_FAILED:
                    mProgressBar.setVisibility(GONE);
                    if (NetworkUtils.getNetWorkInfo(getContext()) == NetworkUtils.NETWORK_NONE) {
                        mTextView.setText("网络不可用，点击重试");
                    } else {
                        mTextView.setText("加载失败，点击重试");
                    }
                    retry = mRetryTask != null;
                    break;
                case Gloading.STATUS_EMPTY_DATA:
                    mProgressBar.setVisibility(GONE);
                    mTextView.setText("暂无数据");
                    break;
                default:
                    break;
            }
            setOnClickListener(retry ? this : null);
            setClickable(retry || show);
            setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public void onClick(View v) {
            if (mRetryTask != null) {
                mRetryTask.run();
            }
        }
    }
}
