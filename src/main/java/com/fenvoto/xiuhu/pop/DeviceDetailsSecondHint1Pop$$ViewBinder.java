/*
 * Looks up the description text view and the close image by id and stores them in the pop's tv_des
 * and iv_close fields. It fails with the quoted field description when either id is absent from
 * the layout, and unbind clears both fields.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DeviceDetailsSecondHint1Pop$$ViewBinder<T extends DeviceDetailsSecondHint1Pop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint1_tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.pop_device_details_second_hint1_tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint1_iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.pop_device_details_second_hint1_iv_close, "field 'iv_close'");
  }

  @Override public void unbind(T target) {
    target.tv_des = null;
    target.iv_close = null;
  }
}
