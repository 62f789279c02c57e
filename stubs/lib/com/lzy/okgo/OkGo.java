/*
 * Stand-in for the OkGo library (com.lzy.okgo), which no registry serves. Here it is a thin layer
 * over OkHttp 3: one shared OkHttpClient, a main-thread Handler for delivering results, and
 * post(url), which starts a form POST request (see request.PostRequest).
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private Application mContext;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Keeps the application; requests work without it too. */
    public OkGo init(Application app) {
        mContext = app;
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** A Handler on the main looper (looked up on each call): callbacks run there. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }
}
