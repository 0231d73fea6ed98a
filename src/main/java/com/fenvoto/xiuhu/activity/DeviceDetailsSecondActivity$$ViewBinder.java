/*
 * Binds the eight view fields of DeviceDetailsSecondActivity to views found by resource ID, and
 * nulls them again on unbind. bind must run after the activity's layout is set, because every
 * lookup is required. The descriptive strings only feed the error that ButterKnife raises when a
 * view is missing or has the wrong type.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DeviceDetailsSecondActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.DeviceDetailsSecondActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each pair of calls first finds the view,
    // then casts it to the declared type of the target field.
    View view;
    // findRequiredView fails instead of returning null when the ID is absent from source, so a
    // layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.activity_device_details_second_ll_reserve_time2, "field 'll_reserve_time2'");
    // castView takes its type from the assignment, here LinearLayout, so a view of another class
    // fails with this field's name in the message.
    target.ll_reserve_time2 = finder.castView(view, R.id.activity_device_details_second_ll_reserve_time2, "field 'll_reserve_time2'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_tlv_serve_range, "field 'tlv_serve_range'");
    target.tlv_serve_range = finder.castView(view, R.id.activity_device_details_second_tlv_serve_range, "field 'tlv_serve_range'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.activity_device_details_second_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.activity_device_details_second_tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_tv_reserve_time, "field 'tv_reserve_time'");
    target.tv_reserve_time = finder.castView(view, R.id.activity_device_details_second_tv_reserve_time, "field 'tv_reserve_time'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_ll_reserve_time, "field 'll_reserve_time'");
    target.ll_reserve_time = finder.castView(view, R.id.activity_device_details_second_ll_reserve_time, "field 'll_reserve_time'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.activity_device_details_second_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.activity_device_details_second_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_device_details_second_iv_back, "field 'iv_back'");
  }

  /**
   * Clears the same eight fields that bind set, so the views can be released while the target
   * object lives on; the fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.ll_reserve_time2 = null;
    target.tlv_serve_range = null;
    target.tv_sure = null;
    target.tv_cancle = null;
    target.tv_reserve_time = null;
    target.ll_reserve_time = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
