/*
 * Shows a web page in a pull-to-refresh WebView with back and close buttons, a title and a
 * progress bar animated by a timer. initDate reads the url, title and isRefresh extras, sets the
 * refresh mode, configures the WebView through initWebview and then calls loadUrl. Messages
 * reaching handlerCallback drive the page state: 1231 starts the timer, each timer tick posts 1234
 * to advance the bar through change, 1232 marks loading finished and ends the pull refresh, and
 * 1002 reloads. startTimer and change share isFirst, isFinish and timer, so only one progress run
 * is active at a time.
 */
package com.fenvoto.xiuhu.base;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.pulltorefresh.PullToRefreshBase;
import com.locas.library.pulltorefresh.PullToRefreshWebView;
import com.locas.library.utils.L;
import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.R;

import java.util.Timer;
import java.util.TimerTask;

//网页
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.web_aty_back)
    protected LinearLayout back;
    @Bind(R.id.web_aty_close)
    protected TextView close;
    @Bind(R.id.web_aty_title)
    protected TextView title;
    @Bind(R.id.web_loading_bar)
    protected ProgressBar bar;
    //PullToRefresh
    @Bind(R.id.web_pull_refresh_webview)
    protected PullToRefreshWebView pullwebview;//WebView上下拉刷新
    //WebView相关
    protected WebView webView;
    /**
     * Address from the "url" extra; when it is null or empty, loadUrl shows the bundled error page
     * instead.
     */
    protected String url;
    /**
     * When non-empty this fixed title wins; when empty or null, MyWebChromeClient shows the page's
     * own title. The "" default is overwritten by getStringExtra, which can return null.
     */
    protected String titleStr = "";
    /**
     * Read from the "isRefresh" extra with true as default; false disables the pull gesture.
     */
    protected boolean isRefresh = true;

    TimerTask task;
    Timer timer;
    int i = 0;
    /**
     * Set by message 1232; once true, change advances the bar faster and ends the run at 100.
     */
    boolean isFinish = false;
    /**
     * True while no progress run is active; startTimer clears it and change sets it back when the
     * bar completes.
     */
    protected boolean isFirst = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initDate() {
        back.setOnClickListener(this);
        close.setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        titleStr = getIntent().getStringExtra("title");
        isRefresh = getIntent().getBooleanExtra("isRefresh", true);
        //*****************************加载URL*****************************************
        L.e("loadUrl", url);
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }
        initClick();
        // The inner WebView must be fetched here because the refresh listener, initWebview and
        // loadUrl all use this field.
        webView = pullwebview.getRefreshableView();
        if (isRefresh) {
            pullwebview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullwebview.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        //刷新监听
        pullwebview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                // The close button is hidden on each pull refresh, and reload repeats the current
                // page rather than the starting url.
                close.setVisibility(View.GONE);
                webView.reload();
            }
        });
        initWebview();
        loadUrl();
    }

    /**
     * Loads url, or the asset error page when url is null or empty, so a missing extra still shows
     * a page.
     */
    private void loadUrl() {
        L.e("loadUrl9000", url);
        if (!TextUtils.isEmpty(url)) {
            L.e("loadUrl", url);
            webView.loadUrl(url);
        } else {
            L.e("loadUrl9jk00", url);
            webView.loadUrl("file:///android_asset/web/error/error.html");
        }
    }

    //*****************************初始化Webview*****************************************
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        // 使页面获得焦点
        webView.requestFocusFromTouch();
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true); // 设置支持Js
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setAllowFileAccess(true); // 设置可以访问文件
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportZoom(true); // 设置支持缩放
        setting.setBuiltInZoomControls(false); // 设置内置的缩放控件
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(true);
        setting.setLoadWithOverviewMode(true); // 设置屏幕自适应手机
        setting.setAppCacheEnabled(true);// 设置是否应用缓存
        setting.setDatabaseEnabled(true);// 设置是应用数据库缓存
        setting.setDomStorageEnabled(true);// 设置是应用DOM存储
        setting.setGeolocationEnabled(true);// 使用定位
        setting.setAppCacheMaxSize(Long.MAX_VALUE);// 缓存最大容量
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);// 优先加载
        // With LOAD_NO_CACHE the WebView fetches from the network instead of its cache, even
        // though the cache stores above are enabled.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setFocusable(true);
        String userAgentString = webView.getSettings().getUserAgentString();
        // The marker and version name are appended only when absent, so running this again does
        // not add them twice.
        if (!userAgentString.contains("Leguangjie")) {
            String appVersionName = SystemTool.getAppVersionName(this);
            userAgentString = userAgentString + " Leguangjie/"
                    + appVersionName + " TerminalType/android";
            webView.getSettings().setUserAgentString(userAgentString);
        }
        // Page scripts reach the bridge as the global "maintain" object, and it shares mHandler
        // with this activity.
        webView.addJavascriptInterface(new WebviewInterface(this, webView,
                mHandler), "maintain");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient(MyApplication._context, mHandler));
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and both clients are cleared before destroy, so no callbacks arrive
        // while the activity is going away. The view is removed from its parent first, since
        // WebView.destroy expects a detached view. Any exception is swallowed so super.onDestroy
        // still runs. A progress timer still running is stopped with its queued ticks.
        if (timer != null) {
            timer.cancel();
            timer = null;
            mHandler.removeMessages(1234);
        }
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.loadData("", "text/html", "utf-8");
                webView.reload();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                ViewGroup vg = (ViewGroup) (webView).getParent();
                if (vg != null)
                    vg.removeView(webView);
                webView.removeAllViews();
                webView.freeMemory();
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        // Every case falls through to super.handlerCallback, so the base class still sees each
        // message after this switch.
        switch (msg.what) {
            case 1002: //重新刷新
                webView.reload();
                break;
            case 1231: //开始计时
                startTimer();
                break;
            case 1234: //更新进度条
                change();
                break;
            case 1232: //加载完成
                // From the next tick, change takes its finishing branch and raises the bar by 5
                // per tick.
                isFinish = true;
                if (pullwebview != null) {
                    pullwebview.onRefreshComplete();
                }
                break;
            default:
                break;
        }
        return super.handlerCallback(msg);
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is shown only when no title extra was given.
            if (TextUtils.isEmpty(titleStr)) {
                WebViewActivity.this.title.setText(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    //==============================点击事件======================================
    private void initClick() {
    }

    @Override
    public void onClick(View v) {
        // Back steps through WebView history and finishes the activity only when there is none;
        // close finishes at once.
        switch (v.getId()) {
            case R.id.web_aty_back:
                if (webView != null && webView.canGoBack()) {
                    close.setVisibility(View.GONE);
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.web_aty_close:
                finish();
                break;
            default:
                break;
        }
    }

    //发消息,设置进度条的变化
    private synchronized void change() {
        int progress;
        if (bar != null) {
            progress = bar.getProgress();
        } else {
            progress = 0;
        }
        //当WebView数据加载完毕之后
        if (isFinish) {
            progress += 5;
            if (progress >= 100) {
                isFirst = true;
                bar.setProgress(0);
                timer.cancel();
                timer = null;
                mHandler.removeMessages(1234);
                return;
            } else {
                if (bar != null) {
                    bar.setProgress(progress);
                }
            }
        } else {
            // Progress up to 90 still grows, so the bar holds at 91 until loading finishes.
            if (progress > 90) {

            } else {
                if (bar != null) {

                    // The cast truncates, so adding 1.5 really adds 1: 40 becomes (int) 41.5,
                    // which is 41.
                    bar.setProgress((int) (progress + 1.5));
                }
            }
        }
    }

    //开始计时器
    private void startTimer() {
        // A 1231 arriving while a run is active is ignored.
        if (!isFirst) {
            return;
        }
        isFirst = false;
        isFinish = false;
        // Queued ticks and any earlier timer are discarded so stale ticks cannot move the
        // restarted bar.
        mHandler.removeMessages(1234);
        bar.setProgress(0);
        bar.getVisibility();
        if (task != null) {
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            mHandler.removeMessages(1234);
        }
        // The task runs on the timer's thread and only posts 1234, so change runs where mHandler
        // delivers messages.
        task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1234);
            }
        };
        // A daemon timer whose first tick comes after 10 ms, then every 50 ms.
        timer = new Timer(true);
        timer.schedule(task, 10, 50);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back button and is consumed by returning true;
        // other keys go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                close.setVisibility(View.GONE);
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
