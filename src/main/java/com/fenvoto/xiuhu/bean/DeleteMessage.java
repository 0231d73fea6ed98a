/*
 * Carries a single MID string through its getter and setter, nothing else.
 */
package com.fenvoto.xiuhu.bean;

public class DeleteMessage {
    private String MID;

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }
}
