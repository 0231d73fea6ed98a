/*
 * Holds one head image URL string, stored and returned unchanged.
 */
package com.fenvoto.xiuhu.bean;

public class ChangeHeadImg {
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
