/*
 * Holds a single id string with getter and setter.
 */
package com.fenvoto.xiuhu.bean;

public class ChooseStartPeople {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
