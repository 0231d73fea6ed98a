/* Stand-in for okhttputils' StringCallback (com.zhy, not served here): only what this app calls. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/** Both methods are called on the main thread. */
public abstract class StringCallback {

    /** An IO failure or a non-2xx answer. */
    public abstract void onError(Request request, Exception e);

    /** The body of a 2xx answer. */
    public abstract void onResponse(String response);
}
