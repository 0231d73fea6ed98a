/*
 * show builds the whole dialog in code: a vertical, centered layout holding a spinner and an
 * optional message on a rounded, translucent black box. It then shows the dialog and returns it so
 * the caller can dismiss it later. As with any dialog, call it on the main thread.
 */
package com.fenvoto.xiuhu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and a message, shown over the screen while work runs.
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean cancelable) {
        ProgressHUD dialog = new ProgressHUD(context);
        // Must come before setContentView, or the window feature request fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, e.g. 60 px at density 3; half of it spaces the message below the
        // spinner.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB with alpha 0xCC, which is 204/255 or 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        layout.addView(new ProgressBar(context));
        TextView tv_message = new TextView(context);
        tv_message.setTextColor(Color.WHITE);
        tv_message.setPadding(0, padding / 2, 0, 0);
        // A null or empty message hides the text view, leaving the spinner alone.
        if (TextUtils.isEmpty(message)) {
            tv_message.setVisibility(View.GONE);
        } else {
            tv_message.setText(message);
        }
        layout.addView(tv_message);

        dialog.setContentView(layout);
        // Transparent window background so only the rounded box shows, not the dialog's default
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(cancelable);
        // Touching outside never closes it; only back can, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
