/*
 * Builds a full-width dialog, anchored to the bottom, with a button bar above the wheels of one
 * WheelOptions, and forwards its setters to that WheelOptions. Callers load the data with
 * setPicker, then may set starting indexes and the listener. setSelectOptions must come after
 * setPicker, because setPicker resets every wheel to index 0. A choice leaves in two ways: the
 * listener gets the three indexes, and an EventBus Dismiss tells subscribers the dialog closed.
 */
package com.fenvoto.xiuhu.area;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvoto.xiuhu.bean.Dismiss;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * A bottom dialog with three wheels, a cancel and a confirm button. Confirm hands the selected
 * indexes to the OnWheelListener; closing posts Dismiss (status "2" after confirm, "1" after
 * cancel).
 */
public class OptionsPickerView<T> extends Dialog {
    private WheelOptions<T> wheelOptions;
    private WheelOptions.OnWheelListener onWheelListener;

    public OptionsPickerView(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        wheelOptions = new WheelOptions<T>(activity);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView tv_cancel = button(activity, "取消");
        TextView tv_sure = button(activity, "确定");
        bar.addView(tv_cancel);
        // A zero-width view with weight 1 takes all spare width, pushing cancel to the left edge
        // and confirm to the right.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(tv_sure);
        layout.addView(bar);
        layout.addView(wheelOptions.getView());
        setContentView(layout);
        // Full screen width and content height; the gravity on the next line pins the window to
        // the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so the cancel listener below fires; a back press
                // on the dialog goes through the same listener and also posts status 1.
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().post(new Dismiss(true, "1"));
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the pickers at click time; a wheel with no items still
                // reports 0, so listeners should check each index against their own lists.
                int[] items = wheelOptions.getCurrentItems();
                if (onWheelListener != null) {
                    onWheelListener.onOptionsSelect(items[0], items[1], items[2]);
                }
                // dismiss() does not run the cancel listener, so a confirm posts only status 2,
                // never 1 as well.
                EventBus.getDefault().post(new Dismiss(true, "2"));
                dismiss();
            }
        });
    }

    private static TextView button(Activity activity, String text) {
        TextView tv = new TextView(activity);
        // 12dp in pixels, e.g. 24 px at density 2.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#566EDA"));
        tv.setText(text);
        return tv;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    /**
     * Too large an index is clamped on its own wheel, while the wheels below it find no list and
     * show a single blank entry.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setOnWheelListener(WheelOptions.OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    /**
     * Closes the picker (ChooseAddress3Activity calls it on Dismiss).
     */
    public void setDismiss() {
        dismiss();
    }
}
