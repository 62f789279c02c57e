/*
 * Stand-in for the OkGo library (com.lzy.okgo). What a request reports to: convertResponse turns
 * the OkHttp answer into T on the network thread; onSuccess/onError run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
