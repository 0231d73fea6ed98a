/*
 * Holder for one banner record with five String fields, each read and written unchanged by its
 * getter and setter. OrderNum is text, so sorting by it compares strings: "10" comes before "9"
 * unless the values are parsed.
 */
package com.fenvoto.xiuhu.bean;

public class Banner {
    private String ID;
    private String Name;
    private String PicUrl;
    private String PicType;
    private String OrderNum;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getPicType() {
        return PicType;
    }

    public void setPicType(String picType) {
        PicType = picType;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }
}
