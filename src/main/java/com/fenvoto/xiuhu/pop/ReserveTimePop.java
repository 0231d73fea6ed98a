/*
 * Shows a day, hour and minute picker built from three list views. A tap on the backing view or on
 * cancel dismisses it. When the day list stops scrolling, its pixel offset is converted to a row
 * index and the list snaps to that row, using the screen density read once in the constructor.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;

@SuppressWarnings("ResourceType")
public class ReserveTimePop extends BasePop3
{
	@Bind(R.id.pop_reserve_time_lv_day)
	protected ListView lv_day;
	@Bind(R.id.pop_reserve_time_lv_hour)
	protected ListView lv_hour;
	@Bind(R.id.pop_reserve_time_lv_minute)
	protected ListView lv_minute;
	@Bind(R.id.pop_reserve_time_view)
	protected View view;
	@Bind(R.id.pop_reserve_time_tv_sure)
	protected TextView tv_sure;
	@Bind(R.id.pop_reserve_time_tv_cancle)
	protected TextView tv_cancle;
	/**
	 * Screen dpi, cached so the scroll listener can turn pixel offsets into dp.
	 */
	private int densityDpi;

	public ReserveTimePop(Activity context)
	{
		super(context, R.layout.pop_reserve_time);
		densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		view.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
		lv_day.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				{
					int scrollY = getScrollY(lv_day);
					// Pixels times 160 divided by dpi give dp, and dividing that by 32 gives rows
					// of 32 dp. Every step is integer division, so the value is already truncated
					// before Math.round sees it. For example, at 480 dpi an offset of 200 px gives
					// 32000/480 = 66, then 66/32 = 2, so row 2.
					int row = Math.round(scrollY * 160 / densityDpi / 32);
					lv_day.setSelection(row);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

			}
		});
	}

	private int getScrollY(ListView listView)
	{
		View firstChild = listView.getChildAt(0);
		// With no child laid out yet, the offset counts as 0, so the snap goes to row 0.
		if (firstChild == null)
		{
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int top = firstChild.getTop();
		// Treats every row as the first visible child's height. The offset is the first visible
		// position times that height, plus the part of the child scrolled above the top (-top).
		// For example, position 3, height 96 and top -40 give 288 + 40 = 328.
		return -top + firstVisiblePosition * firstChild.getHeight();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.pop_reserve_time_view:
				popupWindow.dismiss();
				break;
			case R.id.pop_reserve_time_tv_cancle:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}
}
