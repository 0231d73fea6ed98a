/*
 * Holds one boolean flag, isChoose, which starts true until setChoose changes it.
 */
package com.fenvoto.xiuhu.bean;

public class Back14 {
    private boolean isChoose = true;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
