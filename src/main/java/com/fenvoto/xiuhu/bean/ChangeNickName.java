/*
 * Holds a single name string with getter and setter.
 */
package com.fenvoto.xiuhu.bean;

public class ChangeNickName {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
