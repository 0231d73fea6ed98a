/*
 * Holder for one range entry: three String fields plus a boolean type flag that starts false until
 * setType is called. Cost is text, so it must be parsed before arithmetic.
 */
package com.fenvoto.xiuhu.bean;

public class ServeRange {
    private String ID;
    private String RangeName;
    private String Cost;
    private boolean type;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRangeName() {
        return RangeName;
    }

    public void setRangeName(String rangeName) {
        RangeName = rangeName;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
