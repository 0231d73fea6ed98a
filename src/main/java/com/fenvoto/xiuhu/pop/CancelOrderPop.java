/*
 * A confirm-cancel popup for an order. Confirming posts a SureCancel event on the default
 * EventBus, carrying the query string given at construction, and either button closes the popup.
 * The cancelling itself is left to whatever subscribes to that event.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.SureCancel;

import de.greenrobot.event.EventBus;

public class CancelOrderPop extends BasePop3{

	@Bind(R.id.pop_cancel_order_tv_sure)
	protected TextView tv_sure;

	@Bind(R.id.pop_cancel_order_tv_cancle)
	protected TextView tv_cancle;

	/**
	 * Passed unchanged into the event; null is not checked.
	 */
	private String query;

	public CancelOrderPop(Activity activity, String query) {
		super(activity, R.layout.pop_cancel_order);

		this.query = query;

		tv_cancle.setOnClickListener(this);
		tv_sure.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pop_cancel_order_tv_cancle:
				popupWindow.dismiss();
				break ;
			case R.id.pop_cancel_order_tv_sure:
				SureCancel sure = new SureCancel();
				sure.setQuery(query);
				EventBus.getDefault().post(sure);
				popupWindow.dismiss();
				break ;
			default:
				break;
		}
	}
}
