/*
 * Connects the schedule screen's six view fields to the views in its layout, and releases them
 * again. bind looks up each id in the source, casts the view it finds to the field's declared type
 * and assigns it; unbind clears the same six fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class CheckScheduleActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.CheckScheduleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so a missing id makes ButterKnife throw with the quoted field
   * description in its message. A layout change must keep all six ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_check_schedule_tv_call, "field 'tv_call'");
    target.tv_call = finder.castView(view, R.id.activity_check_schedule_tv_call, "field 'tv_call'");
    view = finder.findRequiredView(source, R.id.activity_check_schedule_tv_cancle_order, "field 'tv_cancle_order'");
    target.tv_cancle_order = finder.castView(view, R.id.activity_check_schedule_tv_cancle_order, "field 'tv_cancle_order'");
    view = finder.findRequiredView(source, R.id.activity_check_schedule_tv_at_time, "field 'tv_at_time'");
    target.tv_at_time = finder.castView(view, R.id.activity_check_schedule_tv_at_time, "field 'tv_at_time'");
    view = finder.findRequiredView(source, R.id.activity_check_schedule_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.activity_check_schedule_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.activity_check_schedule_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_check_schedule_iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.activity_check_schedule_mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.activity_check_schedule_mapView, "field 'mapView'");
  }

  /**
   * Nulling the fields drops the target's references to the views. Any field added to bind needs a
   * matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_call = null;
    target.tv_cancle_order = null;
    target.tv_at_time = null;
    target.tv_name = null;
    target.iv_back = null;
    target.mapView = null;
  }
}
