/*
 * A shared helper that registers a push alias for this device through JPushInterface and, in debug
 * mode, logs a readable message for the failure codes reported back. getInstance lazily creates
 * one shared object. setAlias is then called on it using the application context held statically
 * by MyApplication. The result arrives later in the callback, which hands the code to showLog.
 */
package com.fenvoto.xiuhu.jpush;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.locas.library.utils.L;
import com.fenvoto.xiuhu.base.MyApplication;

import java.util.Set;

/**
 * 推送工具类，单例
 */
public class JPush {

    private static JPush jPush ;

    public static JPush getInstance() {

        // The first call creates the instance, and every later call returns that same object.
        if(jPush == null) jPush = new JPush() ;
        return jPush ;

    }

    /**
     * @param alias 要设置的别名
     */
    public void setAlias(String alias) {

        // The call returns before the result is known; the outcome comes back only through
        // gotResult.
        JPushInterface.setAlias(MyApplication._context, alias, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {

                // Only the code is used; the alias and tags echoed back are ignored.
                showLog(code) ;

            }

        });

    }


    // 调试模式下输出设置结果的错误日志
    private void showLog (int code) {

        // Outside debug mode nothing is logged, whatever the code.
        if(MyApplication.isDebug == false) return ;

        switch (code) {
            case 6001:
                L.e("JPush_result", "无效的设置，tag/alias 不应参数都为 null");
                break;
            case 6002:
                L.e("JPush_result", "设置超时 建议重试");
                break;
            case 6003:
                L.e("JPush_result", "alias 字符串不合法 有效的别名、标签组成：字母（区分大小写）、数字、下划线、汉字。");
                break;
            case 6004:
                L.e("JPush_result", "alias超长。最多 40个字节 中文 UTF-8 是 3 个字节");
                break;
            case 6005:
                L.e("JPush_result", "某一个 tag 字符串不合法 有效的别名、标签组成：字母（区分大小写）、数字、下划线、汉字。");
                break;
            case 6006:
                L.e("JPush_result", "某一个 tag 超长。一个 tag 最多 40个字节 中文 UTF-8 是 3 个字节");
                break;
            case 6007:
                L.e("JPush_result", "tags 数量超出限制。最多 100个 这是一台设备的限制。一个应用全局的标签数量无限制。");
                break;
            case 6008:
                L.e("JPush_result", "tag 超出总长度限制 总长度最多 1K 字节");
                break;
            case 6011:
                L.e("JPush_result", "10s内设置tag或alias大于10次 短时间内操作过于频繁");
                break;
            // Any code without a case here logs nothing.
            default:
                break;
        }

    }

}
