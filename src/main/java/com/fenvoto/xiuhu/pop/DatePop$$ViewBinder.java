/*
 * Looks up each of the date pop's five views by id in the given source, casts it to the field's
 * type, and stores it in the matching field of the target. findRequiredView fails with the quoted
 * field description when an id is absent, so the layout must hold all five views. unbind clears
 * the same fields.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DatePop$$ViewBinder<T extends DatePop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_date_cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.pop_date_cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.pop_date_sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.pop_date_sure, "field 'sure'");
    view = finder.findRequiredView(source, R.id.pop_date_lv_hour, "field 'lv_hour'");
    target.lv_hour = finder.castView(view, R.id.pop_date_lv_hour, "field 'lv_hour'");
    view = finder.findRequiredView(source, R.id.pop_date_lv_month, "field 'lv_month'");
    target.lv_month = finder.castView(view, R.id.pop_date_lv_month, "field 'lv_month'");
    view = finder.findRequiredView(source, R.id.pop_date_lv_day, "field 'lv_day'");
    target.lv_day = finder.castView(view, R.id.pop_date_lv_day, "field 'lv_day'");
  }

  /**
   * Nulling the fields leaves the pop holding no references to its views.
   */
  @Override public void unbind(T target) {
    target.cancle = null;
    target.sure = null;
    target.lv_hour = null;
    target.lv_month = null;
    target.lv_day = null;
  }
}
