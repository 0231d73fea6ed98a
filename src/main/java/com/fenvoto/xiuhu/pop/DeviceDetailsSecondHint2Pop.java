/*
 * Offers a choice between cancelling and going to pay, with both buttons routed through onClick
 * because this pop is their listener. Pay opens AccountChargesActivity from the given activity,
 * and both paths then dismiss the popup.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.activity.AccountChargesActivity;
import com.fenvoto.xiuhu.base.BasePop3;

public class DeviceDetailsSecondHint2Pop extends BasePop3 {
    @Bind(R.id.pop_device_details_second_hint2_tv_pay)
    protected TextView tv_pay;
    @Bind(R.id.pop_device_details_second_hint2_tv_cancle)
    protected TextView tv_cancle;
    @Bind(R.id.pop_device_details_second_hint2_tv_des)
    protected TextView tv_des;


    /**
     * Kept as an Activity because the pay button starts the charges screen from it.
     */
    private Activity mContext;
    public DeviceDetailsSecondHint2Pop(Activity mContext) {
        super(mContext, R.layout.pop_device_details_second_hint2);
        this.mContext=mContext;

        tv_cancle.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_device_details_second_hint2_tv_cancle:
                popupWindow.dismiss();
                break;

            case R.id.pop_device_details_second_hint2_tv_pay:
                Intent intent=new Intent(mContext, AccountChargesActivity.class);
                // Passes type "2" as a String extra, the same value the low-balance pop sends to
                // this screen.
                intent.putExtra("type","2");
                mContext.startActivity(intent);

                popupWindow.dismiss();
                break;
        }
    }
}
