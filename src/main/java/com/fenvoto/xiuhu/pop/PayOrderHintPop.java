/*
 * Shows the pay order hint popup from its layout with a pay text and a cancel text. Both taps only
 * dismiss the popup, and this class posts or returns nothing, so the window closing is the only
 * visible result either way.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;

@SuppressWarnings("ResourceType")
public class PayOrderHintPop extends BasePop3
{
	@Bind(R.id.pop_pay_order_hint_tv_pay)
	protected TextView tv_pay;
	@Bind(R.id.pop_pay_order_hint_tv_cancle)
	protected TextView tv_cancle;

	public PayOrderHintPop(Activity context)
	{
		super(context, R.layout.pop_pay_order_hint);
		tv_cancle.setOnClickListener(this);
		tv_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.pop_pay_order_hint_tv_pay:
				popupWindow.dismiss();
				break;
			case R.id.pop_pay_order_hint_tv_cancle:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}
}
