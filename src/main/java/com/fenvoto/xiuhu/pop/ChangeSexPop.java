/*
 * A gender-choice popup. Tapping the man or woman row posts a ChangeSex event with type "1" or "2"
 * on the default EventBus and closes; cancel or rl closes without posting. The title views are
 * bound but not changed here.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.bean.ChangeSex;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChangeSexPop extends BasePop3 {

	@Bind(R.id.rl)
	protected RelativeLayout rl;

	@Bind(R.id.ll_man)
	protected LinearLayout ll_man;

	@Bind(R.id.ll_weman)
	protected LinearLayout ll_weman;

	@Bind(R.id.ll_cancle)
	protected LinearLayout cancle;

	@Bind(R.id.tv_title)
	protected TextView tv_title;

	@Bind(R.id.ll_title)
	protected LinearLayout ll_title;

	public List<String> drr = new ArrayList<String>();

	private Activity mContext ;

	public ChangeSexPop(Activity activity) {
		super(activity, R.layout.pop_change_sex);

		mContext = activity ;

		ll_man.setOnClickListener(this);
		ll_weman.setOnClickListener(this);
		cancle.setOnClickListener(this);
		// Because rl has a listener too, tapping it closes the popup just as cancel does.
		rl.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_cancle:
				popupWindow.dismiss();
				break ;
			case R.id.ll_man:
				ChangeSex male = new ChangeSex() ;
				// The man row sends the string "1" and the woman row "2", so subscribers must
				// compare strings, not numbers.
				male.setType("1");
				EventBus.getDefault().post(male);
				popupWindow.dismiss();
				break ;
			case R.id.ll_weman:
				ChangeSex female = new ChangeSex() ;
				female.setType("2");
				EventBus.getDefault().post(female);
				popupWindow.dismiss();
				break ;
			case R.id.rl:
				popupWindow.dismiss();
				break ;
			default:
				break;
		}
	}
}
