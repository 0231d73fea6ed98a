/*
 * Routes WebView navigation and page events. mailto, geo and tel links go to the system as
 * ACTION_VIEW intents, page start and finish post codes 1231 and 1232 to the caller's Handler, and
 * load errors swap in a local error page.
 */
package com.fenvoto.xiuhu.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.locas.library.utils.L;

/**
 * 处理 webview 页面加载事件
 */
public class MyWebViewClient extends WebViewClient {

    protected Handler mHandler;
    protected Context context;

    public MyWebViewClient(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // context may be the application's, which starts activities only in a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        // Returning false lets the WebView load every other URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        L.e("webview", url);
        // sendEmptyMessage here and obtainMessage().sendToTarget() below both deliver a message
        // carrying only its what code.
        mHandler.sendEmptyMessage(1231);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mHandler.obtainMessage(1232).sendToTarget();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The bundled asset replaces the failing page, and super is not called.
        view.loadUrl("file:///android_asset/web/error/error.html");
    }

}
