/*
 * Shows the refund-details layout; initDate sets up no data or listeners.
 */
package com.fenvoto.xiuhu.activity;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

public class RefundDetailsActivity extends BaseActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_refund_details);
    }

    @Override
    protected void initDate() {

    }
}
