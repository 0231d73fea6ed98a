/*
 * checkUpdate builds the offer dialog, and only its positive button starts download. download
 * shows a progress HUD the user cannot cancel and fetches appUrl on a new thread into a fixed
 * cache file. It then returns to the main thread to dismiss the HUD and either toast a failure or
 * launch the installer. The context must be able to show dialogs, since both the AlertDialog and
 * the HUD attach to it. mProgressHUD is set by download and dismissed by the posted runnable.
 */
package com.fenvoto.xiuhu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.locas.library.utils.T;
import com.fenvoto.xiuhu.view.ProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers a newer version in a dialog; when taken, downloads appUrl and hands the apk to the
 * system installer. force "1" makes the offer one that cannot be declined.
 */
public class AppUpdate {
    private Context context;
    private String versionNum;
    private String appUrl;
    private String content;
    private String force;
    private ProgressHUD mProgressHUD;

    public AppUpdate(Context context, String versionNum, String appUrl, String content, String force) {
        this.context = context;
        this.versionNum = versionNum;
        this.appUrl = appUrl;
        this.content = content;
        this.force = force;
    }

    public void checkUpdate() {
        // Only the exact string "1" forces; null or any other value leaves the offer optional.
        boolean isForce = "1".equals(force);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 V" + versionNum);
        builder.setMessage(TextUtils.isEmpty(content) ? "是否立即更新？" : content);
        // When forced, back presses and outside taps cannot close the dialog and no negative
        // button is added, so accepting is the only way out.
        builder.setCancelable(!isForce);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download();
            }
        });
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download() {
        mProgressHUD = ProgressHUD.show(context, "下载中...", false);
        // Main-looper Handler, so the HUD and the toast are touched on the UI thread after the
        // background download.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O runs off the main thread; save reports failure as null rather than
                // throwing.
                final File apk = save();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressHUD.dismiss();
                        if (apk == null) {
                            T.showShort(context, "下载失败,请重试");
                        } else {
                            install(apk);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the downloaded file, or null when the download fails.
     */
    private File save() {
        // External cache first, internal cache when external storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Fixed name, so each download overwrites the previous apk.
        File apk = new File(dir, "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(appUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200, e.g. 404, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            conn.disconnect();
            return apk;
        } catch (Exception e) {
            // Any exception, such as a malformed appUrl or a timeout, ends as null and the toast
            // asks the user to retry.
            e.printStackTrace();
            return null;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the apk MIME type, so the system package installer takes the intent.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
