package com.fenvoto.xiuhu.bean;

/**
 * Posted by area/OptionsPickerView when it closes: status "2" after confirm, "1" after cancel.
 */
public class Dismiss {
    private boolean isDismiss;
    private String status;

    public Dismiss(boolean isDismiss, String status) {
        this.isDismiss = isDismiss;
        this.status = status;
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    public String getStatus() {
        return status;
    }
}
