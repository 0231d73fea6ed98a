/*
 * Fills a CallPop's call, cancel and phone text fields from the views with those IDs in the given
 * source, and nulls all three on unbind so the popup no longer holds them.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class CallPop$$ViewBinder<T extends CallPop> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required; if the source lacks one, binding fails and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_call, "field 'tv_call'");
    target.tv_call = finder.castView(view, R.id.activity_order_info_tv_call, "field 'tv_call'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.activity_order_info_tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.activity_order_info_tv_phone, "field 'tv_phone'");
  }

  @Override public void unbind(T target) {
    target.tv_call = null;
    target.tv_cancle = null;
    target.tv_phone = null;
  }
}
