/*
 * Binds eight views of OpenVipActivity's layout by id into its fields and sets them back to null
 * in unbind. The three payment rows, their three choice images, the back button and the pay button
 * are each found with findRequiredView. That call raises an error naming the field in its
 * description string when the id is missing from the layout. castView then converts the found view
 * to the field's declared type. Keeping the ids in bind and the fields in unbind in step matters:
 * a field added to one but not the other is either never set or kept after unbinding.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class OpenVipActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.OpenVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_open_vip_tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.activity_open_vip_tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_iv_choose3, "field 'iv_choose3'");
    target.iv_choose3 = finder.castView(view, R.id.activity_open_vip_iv_choose3, "field 'iv_choose3'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_rl_wechat, "field 'rl_wechat'");
    target.rl_wechat = finder.castView(view, R.id.activity_open_vip_rl_wechat, "field 'rl_wechat'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_iv_choose2, "field 'iv_choose2'");
    target.iv_choose2 = finder.castView(view, R.id.activity_open_vip_iv_choose2, "field 'iv_choose2'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_rl_aliPay, "field 'rl_aliPay'");
    target.rl_aliPay = finder.castView(view, R.id.activity_open_vip_rl_aliPay, "field 'rl_aliPay'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_iv_choose4, "field 'iv_choose4'");
    target.iv_choose4 = finder.castView(view, R.id.activity_open_vip_iv_choose4, "field 'iv_choose4'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_rl_account, "field 'rl_account'");
    target.rl_account = finder.castView(view, R.id.activity_open_vip_rl_account, "field 'rl_account'");
    view = finder.findRequiredView(source, R.id.activity_open_vip_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_open_vip_iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Clears all eight bound fields, so the activity stops holding its views once unbound.
    target.tv_open = null;
    target.iv_choose3 = null;
    target.rl_wechat = null;
    target.iv_choose2 = null;
    target.rl_aliPay = null;
    target.iv_choose4 = null;
    target.rl_account = null;
    target.iv_back = null;
  }
}
