/* Stand-in for okhttputils' RequestCall (com.zhy, not served here): only what this app calls. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request on OkHttp's own threads and answers the callback on the main thread. */
    public void execute(final StringCallback callback) {
        // Unlike okhttputils, which puts a default callback in place of null and calls onBefore
        // and onAfter around the answer, this stub needs a non-null callback and calls only
        // onError or onResponse.
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                postError(main, callback, e);
            }

            @Override
            public void onResponse(Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    postError(main, callback, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    postError(main, callback, new IOException("HTTP " + response.code()));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    private void postError(Handler main, final StringCallback callback, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }
}
