/*
 * Holder for one message with four String fields and plain getters and setters. IsRead is text
 * rather than a boolean, so read state is checked by comparing strings.
 */
package com.fenvoto.xiuhu.bean;

public class Message2 {

    private String MID;
    private String Title;
    private String Message;
    private String IsRead;

    public String getMID() {
        return MID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String IsRead) {
        this.IsRead = IsRead;
    }
}
