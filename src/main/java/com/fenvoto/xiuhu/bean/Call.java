/*
 * Holds a single phone number string with getter and setter.
 */
package com.fenvoto.xiuhu.bean;

public class Call {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
