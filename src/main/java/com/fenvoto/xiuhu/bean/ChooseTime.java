/*
 * Holds two time strings, time and time2, each with getter and setter; no format is imposed.
 */
package com.fenvoto.xiuhu.bean;

public class ChooseTime {
    private String time;
    private String time2;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }
}
