/*
 * Builds the shared parameter set attached to API requests, in two forms for the two HTTP
 * libraries in use, with the same seven keys and values. Both methods read the token and
 * device_token preferences on every call, so a newly stored login token is sent with the next
 * request.
 */
package com.fenvoto.xiuhu.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.RequestParams;
import com.locas.library.utils.SystemTool;
import com.fenvoto.xiuhu.util.MD5;

import org.kymjs.kjframe.http.HttpParams;

/**
 * 请求参数默认配置
 */
public class Info {
    /**
     * Initialized when the class loads, from MyApplication._context, so Info must not be used
     * before the application's onCreate has run.
     */
    static SharedPreferences sharedPreferences = MyApplication._context.getSharedPreferences("qinjinjia", Context.MODE_PRIVATE);

    /**
     * 获取 RequestParams  公用配置
     */
    public static RequestParams GetRequestParams() {
        String token = sharedPreferences.getString("token", "");
        String register_id = sharedPreferences.getString("device_token", "");
        RequestParams params = new RequestParams();
        params.addBodyParameter("code", MD5.getMd5());
        params.addBodyParameter("tp", MD5.getTimestamp());
        params.addBodyParameter("platform", "Android");
        params.addBodyParameter("version", SystemTool.getAppVersionName(MyApplication._context) + "");
        // The stored device_token preference is sent under the key register_id. Missing
        // preferences are sent as empty strings.
        params.addBodyParameter("register_id", register_id);
        params.addBodyParameter("token", token);
        params.addBodyParameter("deviceid", MyApplication.deviceid);
        return params;
    }

    /**
     * 获取 HttpParams  公用配置
     */
    public static HttpParams GetHttpParams() {
        String token = sharedPreferences.getString("token", "");
        String register_id = sharedPreferences.getString("device_token", "");
        HttpParams params = new HttpParams();
        params.put("code", MD5.getMd5());
        params.put("tp", MD5.getTimestamp());
        params.put("platform", "Android");
        params.put("version", SystemTool.getAppVersionName(MyApplication._context) + "");
        params.put("register_id", register_id);
        params.put("token", token);
        params.put("deviceid", MyApplication.deviceid);
        return params;
    }
}
