/*
 * Shows the maintain popup from the pop_maintain layout with one confirm text that dismisses it
 * when tapped. The listener is attached right after super, which must already have bound tv_sure.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;

@SuppressWarnings("ResourceType")
public class MaintainPop extends BasePop3
{
	@Bind(R.id.pop_maintain_tv_sure)
	protected TextView tv_sure;

	public MaintainPop(Activity context)
	{
		super(context, R.layout.pop_maintain);
		tv_sure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.pop_maintain_tv_sure:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}
}
