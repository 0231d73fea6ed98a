/*
 * Binds PayOrderActivity's pay button, two amount labels and back icon to their fields by required
 * view id. The lookup fails with the quoted field name if a view is missing or has the wrong type.
 * unbind nulls the same four fields, so code that runs after it must not assume they are set.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_pay_order_tv_sure_pay, "field 'tv_sure_pay'");
    target.tv_sure_pay = finder.castView(view, R.id.activity_pay_order_tv_sure_pay, "field 'tv_sure_pay'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.activity_pay_order_tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_tv_visit_money, "field 'tv_visit_money'");
    target.tv_visit_money = finder.castView(view, R.id.activity_pay_order_tv_visit_money, "field 'tv_visit_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_pay_order_iv_back, "field 'iv_back'");
  }

  /**
   * Clears exactly the four fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tv_sure_pay = null;
    target.tv_all_money = null;
    target.tv_visit_money = null;
    target.iv_back = null;
  }
}
