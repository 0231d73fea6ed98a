/*
 * Shows the success layout and sends the back arrow and the check-order text through
 * onBackPressed, so a system back press and both taps leave the same way.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.bean.Back10;

import de.greenrobot.event.EventBus;

/**
 * 订单提交成功. Leaving it (back or 查看订单) posts Back10: the order screens close and
 * MainActivity shows the Orders tab.
 */
public class OrderSubmitSuccessActivity extends BaseActivity {

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_submit_success);
    }

    @Override
    protected void initDate() {
        View.OnClickListener leave = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed keeps the event post and finish in one place for
                // every exit.
                onBackPressed();
            }
        };
        findViewById(R.id.activity_order_submit_success_iv_back).setOnClickListener(leave);
        findViewById(R.id.activity_order_submit_success_tv_check_order).setOnClickListener(leave);
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new Back10());
        finish();
    }
}
