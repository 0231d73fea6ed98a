/*
 * Binds the reserve time popup's three list views, its confirm and cancel texts and one plain view
 * by id from the source into a ReserveTimePop. unbind sets all six fields back to null.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ReserveTimePop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.ReserveTimePop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The order here differs from the field order in ReserveTimePop. Only each id and its target
    // field matter, not the sequence.
    view = finder.findRequiredView(source, R.id.pop_reserve_time_lv_minute, "field 'lv_minute'");
    target.lv_minute = finder.castView(view, R.id.pop_reserve_time_lv_minute, "field 'lv_minute'");
    view = finder.findRequiredView(source, R.id.pop_reserve_time_lv_hour, "field 'lv_hour'");
    target.lv_hour = finder.castView(view, R.id.pop_reserve_time_lv_hour, "field 'lv_hour'");
    view = finder.findRequiredView(source, R.id.pop_reserve_time_lv_day, "field 'lv_day'");
    target.lv_day = finder.castView(view, R.id.pop_reserve_time_lv_day, "field 'lv_day'");
    view = finder.findRequiredView(source, R.id.pop_reserve_time_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.pop_reserve_time_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.pop_reserve_time_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_reserve_time_tv_cancle, "field 'tv_cancle'");
    // The target field is declared as a plain View, so the found view is assigned directly without
    // castView. A view of any type carrying this id fits.
    view = finder.findRequiredView(source, R.id.pop_reserve_time_view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target)
  {
    target.lv_minute = null;
    target.lv_hour = null;
    target.lv_day = null;
    target.tv_sure = null;
    target.tv_cancle = null;
    target.view = null;
  }
}
