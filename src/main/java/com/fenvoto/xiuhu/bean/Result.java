package com.fenvoto.xiuhu.bean;

/**
 * Posted by util/UploadUtil: url is the server's raw answer ("" on failure). type is static, as
 * its readers call Result.getType() on the class, so it holds the type of the latest upload.
 */
public class Result {
    private static String type;
    private String url;

    public Result(String url, String type) {
        this.url = url;
        Result.type = type;
    }

    public String getUrl() {
        return url;
    }

    public static String getType() {
        return type;
    }
}
