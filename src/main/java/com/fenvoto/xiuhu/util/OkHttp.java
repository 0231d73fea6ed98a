/*
 * Sends a GET or POST through the shared OkHttpUtils client and reports the outcome to a Handler
 * as a Message. A JSON body whose Status reads 200 arrives with what set to ok_success and the raw
 * body in obj. Any other status, a transport failure or an unparsable body arrives as ok_error,
 * with a text under msg in the data bundle. The caller's num is put in every bundle, so one
 * handler can tell requests apart. Both methods write their timeouts onto the one shared client
 * before sending, so each call leaves its values in place for later requests.
 */
package com.fenvoto.xiuhu.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OkHttp {

    public static final int ok_success = 1;
    public static final int ok_error = -1;

    /**
     * okhttp get方式访问数据
     *
     * @param url     url地址
     * @param handler handler
     * @param builder GetBuilder builder
     * @param num     为了标记不同的请求以做出不同的返回数据
     */
    public static void OKdoGet(String url, final Handler handler, GetBuilder builder, final int num) {

        OkHttpUtils.getInstance().getOkHttpClient()
                .setConnectTimeout(15000 , TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance().getOkHttpClient()
                .setReadTimeout(15000 , TimeUnit.MILLISECONDS);
        builder.url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // This covers a transport failure and also any body that fails parsing. The fixed
                // retry-later text goes under msg, obj is an empty string, and no Status key is
                // set.
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("num", num);
                bd.putString("msg", "请求超时，请重试");
                msg.setData(bd);
                msg.what = ok_error;
                msg.obj = "";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsObj = new JSONObject(response);
                    // optString returns an empty string when Status is missing and returns text
                    // for a number, so a numeric 200 also counts as success.
                    String status = jsObj.optString("Status");
                    if ("200".equals(status)) {
                        Message msg = new Message();
                        Bundle bd = new Bundle();
                        bd.putInt("num", num);
                        msg.setData(bd);
                        msg.what = ok_success;
                        msg.obj = response;
                        // sendMessage queues the message for the handler's own thread, so the
                        // caller does not depend on which thread runs this callback.
                        handler.sendMessage(msg);

                    } else {
                        // For a server-reported failure, obj still carries the full body, and msg
                        // holds the body's Message field, which is empty if absent.
                        Message msg = new Message();
                        Bundle bd = new Bundle();
                        bd.putInt("num", num);
                        String message = jsObj.optString("Message");
                        bd.putString("msg", message);
                        bd.putString("Status", status);
                        msg.setData(bd);
                        msg.what = ok_error;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not JSON ends the request as a failure too.
                    onError(null, e);
                }

            }
        });
    }


    /**
     * okhttp post方式访问数据
     *
     * @param url     url地址
     * @param handler handler
     * @param builder PostStringBuilder builder
     * @param num     为了标记不同的请求以做出不同的返回数据
     */
    public static void OKdoPost(String url, final Handler handler, PostStringBuilder builder, final int num) {

        // POST uses 8-second timeouts, shorter than the 15 seconds GET sets. Its callback handles
        // results the same way as the one in OKdoGet.
        OkHttpUtils.getInstance().getOkHttpClient()
                .setConnectTimeout(8000, TimeUnit.MILLISECONDS);
        OkHttpUtils.getInstance().getOkHttpClient()
                .setReadTimeout(8000, TimeUnit.MILLISECONDS);
        builder.url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("num", num);
                bd.putString("msg", "请求超时，请重试");
                msg.setData(bd);
                msg.what = ok_error;
                msg.obj = "";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsObj = new JSONObject(response);
                    String status = jsObj.optString("Status");
                    if ("200".equals(status)) {
                        Message msg = new Message();
                        Bundle bd = new Bundle();
                        bd.putInt("num", num);
                        msg.setData(bd);
                        msg.what = ok_success;
                        msg.obj = response;
                        handler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        Bundle bd = new Bundle();
                        bd.putInt("num", num);
                        String message = jsObj.optString("Message");
                        bd.putString("msg", message);
                        bd.putString("Status", status);
                        msg.setData(bd);
                        msg.what = ok_error;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not JSON ends the request as a failure too.
                    onError(null, e);
                }

            }
        });
    }
}
