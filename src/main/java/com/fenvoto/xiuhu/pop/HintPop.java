/*
 * Lets the user pick between two user-type rows and reports the pick over EventBus. isChoose
 * carries the choice between clicks: the personage row sets it to true and the vip row sets it to
 * false, and each tap also swaps the two icons. Tapping confirm posts a Back14 holding the current
 * value and then dismisses the popup.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.Back14;

import de.greenrobot.event.EventBus;

@SuppressWarnings("ResourceType")
public class HintPop extends BasePop3
{
	@Bind(R.id.pop_hint_tv_sure)
	protected TextView tv_sure;
	@Bind(R.id.pop_hint_iv_choose2)
	protected ImageView iv_choose2;
	@Bind(R.id.pop_hint_ll_vip_user)
	protected LinearLayout ll_vip_user;
	@Bind(R.id.pop_hint_iv_choose1)
	protected ImageView iv_choose1;
	@Bind(R.id.pop_hint_ll_personage_user)
	protected LinearLayout ll_personage_user;
	/**
	 * Starts as true, so confirming without tapping either row posts choose true, the same result
	 * as picking the personage row.
	 */
	private boolean isChoose = true;

	public HintPop(Activity context)
	{
		super(context, R.layout.pop_hint);
		tv_sure.setOnClickListener(this);
		ll_vip_user.setOnClickListener(this);
		ll_personage_user.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.pop_hint_tv_sure:
				// Each confirm builds a fresh Back14 whose flag equals isChoose. Subscribers on
				// the default EventBus receive it before the popup closes.
				if (isChoose){
					Back14 back14 = new Back14();
					back14.setChoose(true);
					EventBus.getDefault().post(back14);
				}else {
					Back14 back14 = new Back14();
					back14.setChoose(false);
					EventBus.getDefault().post(back14);
				}
				popupWindow.dismiss();
				break;
			case R.id.pop_hint_ll_personage_user:
				// The choose1 image marks the picked row and the choose2 image marks the other
				// row. The vip case applies the same pair in reverse.
				iv_choose1.setImageResource(R.mipmap.frag_home_page_choose1);
				iv_choose2.setImageResource(R.mipmap.frag_home_page_choose2);
				isChoose = true;
				break;
			case R.id.pop_hint_ll_vip_user:
				iv_choose2.setImageResource(R.mipmap.frag_home_page_choose1);
				iv_choose1.setImageResource(R.mipmap.frag_home_page_choose2);
				isChoose = false;
				break;
			default:
				break;
		}
	}
}
