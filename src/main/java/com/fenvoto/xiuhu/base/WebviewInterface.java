/*
 * Bridge object that WebViewActivity registers as "maintain", giving page JavaScript a showShare
 * entry point; it keeps the context, WebView and handler passed in at construction.
 */
package com.fenvoto.xiuhu.base;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.locas.library.utils.L;

/**
 * WebView和JavaScript之间的协议(提供给JavaScript调用)
 */
public class WebviewInterface {

    protected Context context;
    protected Handler mHandler;
    protected WebView webview;

    public WebviewInterface(Context c, WebView webview, Handler mHandler) {
        this.context = c;
        this.webview = webview;
        this.mHandler = mHandler;
    }

    /**
     * The annotation makes this callable from page scripts; WebView invokes it on a background
     * thread, not the UI thread.
     */
    @JavascriptInterface
    public void showShare(String shareContent) {
        L.e("Json_share", shareContent);
        if (shareContent != null) {
            Handler mHandler = this.mHandler;
        }
    }
}
