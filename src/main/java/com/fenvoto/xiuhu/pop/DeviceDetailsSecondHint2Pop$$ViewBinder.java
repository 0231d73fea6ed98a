/*
 * Binds three text views of this hint pop (pay, cancel and description) by id into its fields.
 * Each lookup fails with its quoted field description when the view is absent, so the layout must
 * contain all three. unbind sets the same three fields to null, releasing the pop's hold on its
 * views.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DeviceDetailsSecondHint2Pop$$ViewBinder<T extends DeviceDetailsSecondHint2Pop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint2_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.pop_device_details_second_hint2_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint2_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_device_details_second_hint2_tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint2_tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.pop_device_details_second_hint2_tv_des, "field 'tv_des'");
  }

  @Override public void unbind(T target) {
    target.tv_pay = null;
    target.tv_cancle = null;
    target.tv_des = null;
  }
}
