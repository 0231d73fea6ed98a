/*
 * Binds and releases the back button and the map view of the address picker. Both views are
 * required, so a missing id makes ButterKnife throw, and unbind nulls both fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChooseAddress2Activity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.ChooseAddress2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_choose_address2_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_choose_address2_iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.activity_choose_address2_mapView, "field 'mapView'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.mapView = null;
  }
}
