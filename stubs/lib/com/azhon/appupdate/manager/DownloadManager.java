/*
 * Stand-in for the AppUpdate library (com.azhon.appupdate), which no registry serves. download()
 * fetches the apk URL with OkHttp on a background thread into the app's cache dir (under the apk
 * name) and reports start / downloading / done / error to the configuration's OnDownloadListener
 * on the main thread. It shows no dialog or notification and does not install the apk; the
 * version, icon, description and authority are kept as given.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {

    private static final String TAG = "AppUpdate";
    /** Without a known size, progress is reported every this many bytes. */
    private static final int UNKNOWN_SIZE_STEP = 64 * 1024;

    private static DownloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private Context mContext;
    private volatile boolean mDownloading;

    private String apkName = "";
    private String apkUrl = "";
    private int smallIcon = -1;
    private boolean showNewerToast = false;
    private UpdateConfiguration configuration;
    private int apkVersionCode = Integer.MIN_VALUE;
    private String apkVersionName = "";
    private String authorities = "";
    private String apkDescription = "";

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Starts the download unless one is running. */
    public void download() {
        final OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        final boolean log = configuration == null || configuration.isEnableLog();
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName)) {
            postError(listener, new IllegalArgumentException("apkUrl and apkName must be set"));
            return;
        }
        if (mDownloading) {
            if (log) {
                Log.d(TAG, "download already running: " + apkUrl);
            }
            return;
        }
        mDownloading = true;
        final String url = apkUrl;
        final File apk = new File(mContext.getCacheDir(), apkName);
        if (log) {
            Log.d(TAG, "download " + url + " -> " + apk);
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.start();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk, listener);
                    mDownloading = false;
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.done(apk);
                            }
                        }
                    });
                } catch (Exception e) {
                    apk.delete();
                    mDownloading = false;
                    if (log) {
                        Log.e(TAG, "download failed: " + url, e);
                    }
                    postError(listener, e);
                }
            }
        }, "AppUpdate-download");
        worker.start();
    }

    private void fetch(String url, File apk, final OnDownloadListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            long length = body.contentLength();
            final int max = length > 0 && length <= Integer.MAX_VALUE ? (int) length : -1;
            File dir = apk.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                long lastMark = -1;
                long lastTotal = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // With a known size report each new percent, otherwise every step of bytes.
                    long mark = max > 0 ? total * 100 / max : total / UNKNOWN_SIZE_STEP;
                    if (mark != lastMark) {
                        lastMark = mark;
                        lastTotal = total;
                        postProgress(listener, max, (int) Math.min(total, Integer.MAX_VALUE));
                    }
                }
                if (total != lastTotal) {
                    postProgress(listener, max, (int) Math.min(total, Integer.MAX_VALUE));
                }
            }
        }
    }

    /** Looked up on each use, so a new main looper (as in tests) is picked up. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private void postProgress(final OnDownloadListener listener, final int max, final int progress) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.downloading(max, progress);
                }
            }
        });
    }

    private void postError(final OnDownloadListener listener, final Exception e) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.error(e);
                }
            }
        });
    }
}
