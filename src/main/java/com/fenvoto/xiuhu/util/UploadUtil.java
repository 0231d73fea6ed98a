/*
 * Shares one OkHttpClient, configured once in the static block, for multipart uploads. uploadFile
 * runs the request synchronously on the caller's thread and reports through EventBus instead of
 * returning a value.
 */
package com.fenvoto.xiuhu.util;

import com.fenvoto.xiuhu.bean.Result;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UploadUtil {
    /**
     * One client for all uploads so connections are pooled; the timeouts below apply to every
     * call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    static {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Blocking: call it off the main thread. Sends file as the multipart/form-data field "file"
     * and posts a Result holding the raw answer ("" on any failure) and type.
     */
    public static void uploadFile(File file, String type, String url) {
        String body = "";
        try {
            RequestBody requestBody = new MultipartBuilder()
                    .type(MultipartBuilder.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            Request request = new Request.Builder().url(url).post(requestBody).build();
            Response response = client.newCall(request).execute();
            // Body read before the status check so it is consumed either way; a non-2xx answer
            // still yields "".
            String text = response.body().string();
            if (response.isSuccessful()) {
                body = text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted outside the try, so subscribers always hear back, on success or failure, on the
        // caller's thread.
        EventBus.getDefault().post(new Result(body, type));
    }
}
