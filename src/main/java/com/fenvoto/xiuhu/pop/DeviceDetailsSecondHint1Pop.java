/*
 * Shows the description string passed to the constructor in a popup whose close icon dismisses it.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;

public class DeviceDetailsSecondHint1Pop extends BasePop3 {
    @Bind(R.id.pop_device_details_second_hint1_tv_des)
    protected TextView tv_des;
    @Bind(R.id.pop_device_details_second_hint1_iv_close)
    protected ImageView iv_close;

    public DeviceDetailsSecondHint1Pop(Activity mContext,String des) {
        super(mContext, R.layout.pop_device_details_second_hint1);

        // The bound views are used straight after the super call, so the base constructor must
        // have inflated the layout and bound them by then.
        iv_close.setOnClickListener(this);

        tv_des.setText(des);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_device_details_second_hint1_iv_close:
                popupWindow.dismiss();
                break;
        }
    }
}
