/*
 * Tells the user their balance is too low and offers two ways forward: recharge the account first,
 * or report the repair now and pay the call-out fee when the technician arrives. Recharge opens
 * AccountChargesActivity, repair posts a NowRepair event on the default EventBus, and either
 * choice dismisses the popup.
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
import com.fenvoto.xiuhu.bean.NowRepair;

import de.greenrobot.event.EventBus;

public class DeviceDetailsSecondHint3Pop extends BasePop3 {
    @Bind(R.id.pop_device_details_second_hint3_tv_account_recharge)
    protected TextView tv_account_recharge;
    @Bind(R.id.pop_device_details_second_hint3_tv_now_repair)
    protected TextView tv_now_repair;
    @Bind(R.id.pop_device_details_second_hint3_tv_des)
    protected TextView tv_des;

    private Activity mContext;
    public DeviceDetailsSecondHint3Pop(Activity mContext,String balance) {
        super(mContext, R.layout.pop_device_details_second_hint3);
        this.mContext=mContext;

        tv_account_recharge.setOnClickListener(this);
        tv_now_repair.setOnClickListener(this);

        // balance is inserted as given right after the ¥ sign, so the caller supplies it already
        // formatted.
        tv_des.setText("您好，您当前的余额不足¥"+balance+"，您可以选择先账户充值后再支付；也可以先行报修，待维修师傅上门后再进行收取上门费用。");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_device_details_second_hint3_tv_account_recharge:
                Intent intent=new Intent(mContext, AccountChargesActivity.class);
                intent.putExtra("type","2");
                mContext.startActivity(intent);

                popupWindow.dismiss();
                break;
            case R.id.pop_device_details_second_hint3_tv_now_repair:
                // The event carries no data, so subscribers react to its type alone.
                EventBus.getDefault().post(new NowRepair());

                popupWindow.dismiss();
                break;
        }
    }
}
