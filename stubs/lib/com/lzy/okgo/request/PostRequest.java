/*
 * Stand-in for the OkGo library (com.lzy.okgo). A form POST: params(..) collects the fields (a
 * later value for the same key replaces the earlier one), execute(callback) sends them with OkHttp
 * asynchronously and calls the callback on the main thread: onSuccess with the converted body for
 * a 2xx answer, onError for a failed call, a non-2xx answer or a body that cannot be converted.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {

    private final String mUrl;
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest<T> params(String key, String value) {
        mParams.put(key, value == null ? "" : value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        mParams.put(key, String.valueOf(value));
        return this;
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request = new Request.Builder().url(mUrl).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL: report it like any other failure, on the main thread.
            deliverError(okGo, callback, e);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(okGo, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliverError(okGo, callback, new IOException("HTTP " + rawResponse.code() + " " + mUrl));
                        return;
                    }
                    final T body = callback.convertResponse(rawResponse);
                    okGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable e) {
                    deliverError(okGo, callback, e);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private static <T> void deliverError(OkGo okGo, final Callback<T> callback, final Throwable e) {
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(e));
            }
        });
    }
}
