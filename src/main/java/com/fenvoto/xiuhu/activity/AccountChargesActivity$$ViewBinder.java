/*
 * Wires the eight view fields of AccountChargesActivity to their layout views and clears them
 * again. bind looks up each view by its R.id in the source, casts it to the field's declared type
 * and stores it on the target; unbind sets the same eight fields back to null. The quoted field
 * description passed with each lookup is only used in ButterKnife's error message when a required
 * view is missing or has the wrong type. The ids and fields here must match the @Bind annotations
 * in the activity.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class AccountChargesActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.AccountChargesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails at once if the id is absent from the
   * inflated layout, then castView converts the found View to the field's type, so a type mismatch
   * also fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_account_charges_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.activity_account_charges_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_iv_choose3, "field 'iv_choose3'");
    target.iv_choose3 = finder.castView(view, R.id.activity_account_charges_iv_choose3, "field 'iv_choose3'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_rl_wechat, "field 'rl_wechat'");
    target.rl_wechat = finder.castView(view, R.id.activity_account_charges_rl_wechat, "field 'rl_wechat'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_iv_choose2, "field 'iv_choose2'");
    target.iv_choose2 = finder.castView(view, R.id.activity_account_charges_iv_choose2, "field 'iv_choose2'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_rl_aliPay, "field 'rl_aliPay'");
    target.rl_aliPay = finder.castView(view, R.id.activity_account_charges_rl_aliPay, "field 'rl_aliPay'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_et_pay_money, "field 'et_pay_money'");
    target.et_pay_money = finder.castView(view, R.id.activity_account_charges_et_pay_money, "field 'et_pay_money'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_tv_account_balance, "field 'tv_account_balance'");
    target.tv_account_balance = finder.castView(view, R.id.activity_account_charges_tv_account_balance, "field 'tv_account_balance'");
    view = finder.findRequiredView(source, R.id.activity_account_charges_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_account_charges_iv_back, "field 'iv_back'");
  }

  /**
   * Nulls exactly the fields bind set, so the target stops holding view references after
   * unbinding; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_pay = null;
    target.iv_choose3 = null;
    target.rl_wechat = null;
    target.iv_choose2 = null;
    target.rl_aliPay = null;
    target.et_pay_money = null;
    target.tv_account_balance = null;
    target.iv_back = null;
  }
}
