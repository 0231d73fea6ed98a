/*
 * Holds a single type string with getter and setter.
 */
package com.fenvoto.xiuhu.bean;

public class ChangeSex {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
