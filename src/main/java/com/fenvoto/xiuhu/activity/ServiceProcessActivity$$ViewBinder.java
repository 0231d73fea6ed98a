/*
 * Binds the back button of the service-process screen to iv_back by its id, failing with an error
 * naming the field if the view is absent, and sets the field to null on unbind.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenvoto.xiuhu.R;

public class ServiceProcessActivity$$ViewBinder<T extends ServiceProcessActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_service_process_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_service_process_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
  }
}
