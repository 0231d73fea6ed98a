/*
 * A call-confirmation popup built on BasePop3, which supplies the layout inflation and
 * popupWindow. It shows a number; tapping call posts a Call event with the stored number on the
 * default EventBus for a subscriber to act on, and cancel just closes.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.Call;

import de.greenrobot.event.EventBus;

public class CallPop extends BasePop3{

	@Bind(R.id.activity_order_info_tv_call)
	protected TextView tv_call;

	@Bind(R.id.activity_order_info_tv_cancle)
	protected TextView tv_cancle;

	@Bind(R.id.activity_order_info_tv_phone)
	protected TextView tv_phone;

	private Activity mContext ;

	private String phone = "";

	public CallPop(Activity activity, String phone, String cellphone) {
		super(activity, R.layout.pop_call);

		mContext = activity ;
		// Only cellphone is kept and later posted; the phone argument is used only as the shown
		// text.
		this.phone = cellphone;

		// These views are used right after super, so they must already be bound by then; tv_phone
		// gets a listener, but onClick has no case for it.
		tv_phone.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		tv_call.setOnClickListener(this);

		tv_phone.setText(phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_order_info_tv_call:
				Call call = new Call() ;
				call.setPhone(phone);
				EventBus.getDefault().post(call);
				popupWindow.dismiss();
				break ;
			case R.id.activity_order_info_tv_cancle:
				popupWindow.dismiss();
				break ;
			default:
				break;
		}
	}
}
