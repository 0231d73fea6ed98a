/*
 * Shows the evaluate popup from the pop_evaluate layout and closes it when any of its three text
 * views is tapped. The listener calls right after super rely on the superclass constructor having
 * already bound the fields.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;

@SuppressWarnings("ResourceType")
public class EvaluatePop extends BasePop3
{
	@Bind(R.id.pop_evaluate_tv_photo)
	protected TextView tv_photo;
	@Bind(R.id.pop_evaluate_tv_ablum)
	protected TextView tv_ablum;
	@Bind(R.id.pop_evaluate_tv_cancle)
	protected TextView tv_cancle;

	public EvaluatePop(Activity context)
	{
		super(context, R.layout.pop_evaluate);
		tv_cancle.setOnClickListener(this);
		tv_ablum.setOnClickListener(this);
		tv_photo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Each handled id only dismisses the popup through the inherited popupWindow. Ids not
		// listed reach default and do nothing.
		switch (v.getId())
		{
			case R.id.pop_evaluate_tv_photo:
				popupWindow.dismiss();
				break;
			case R.id.pop_evaluate_tv_ablum:
				popupWindow.dismiss();
				break;
			case R.id.pop_evaluate_tv_cancle:
				popupWindow.dismiss();
				break;

			default:
				break;
		}
	}
}
