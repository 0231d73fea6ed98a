/*
 * Binds fifteen views of the parts-payment screen into the matching protected fields of
 * PayOrderPartsActivity, and releases them again. bind looks up each view by resource id in
 * source, then casts it to the declared field type before storing it on target. unbind sets the
 * same fifteen fields back to null, so a field read after unbinding is null rather than a stale
 * view.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenvoto.xiuhu.R;

public class PayOrderPartsActivity$$ViewBinder<T extends PayOrderPartsActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls passes the same id and a description such as "field 'iv_back'", and the
   * description appears in the error raised when that view cannot be found or cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field if the layout has no view with this id, so
    // every id here must exist in the layout that was set before binding.
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_rl_parts_money, "field 'rl_parts_money'");
    // castView casts to the field's type (RelativeLayout, TextView, ImageView or LinearLayout) and
    // fails with the field description if the view in the layout has another class.
    target.rl_parts_money = finder.castView(view, R.id.activity_pay_order_parts_rl_parts_money, "field 'rl_parts_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_rl_go_home_money, "field 'rl_go_home_money'");
    target.rl_go_home_money = finder.castView(view, R.id.activity_pay_order_parts_rl_go_home_money, "field 'rl_go_home_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_go_home_money, "field 'tv_go_home_money'");
    target.tv_go_home_money = finder.castView(view, R.id.activity_pay_order_parts_tv_go_home_money, "field 'tv_go_home_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_sure_pay, "field 'tv_sure_pay'");
    target.tv_sure_pay = finder.castView(view, R.id.activity_pay_order_parts_tv_sure_pay, "field 'tv_sure_pay'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.activity_pay_order_parts_tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.activity_pay_order_parts_tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_iv_agree2, "field 'iv_agree2'");
    target.iv_agree2 = finder.castView(view, R.id.activity_pay_order_parts_iv_agree2, "field 'iv_agree2'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_ll_agree2, "field 'll_agree2'");
    target.ll_agree2 = finder.castView(view, R.id.activity_pay_order_parts_ll_agree2, "field 'll_agree2'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_iv_agree1, "field 'iv_agree1'");
    target.iv_agree1 = finder.castView(view, R.id.activity_pay_order_parts_iv_agree1, "field 'iv_agree1'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_ll_agree1, "field 'll_agree1'");
    target.ll_agree1 = finder.castView(view, R.id.activity_pay_order_parts_ll_agree1, "field 'll_agree1'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_parts_money, "field 'tv_parts_money'");
    target.tv_parts_money = finder.castView(view, R.id.activity_pay_order_parts_tv_parts_money, "field 'tv_parts_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_fix_money, "field 'tv_fix_money'");
    target.tv_fix_money = finder.castView(view, R.id.activity_pay_order_parts_tv_fix_money, "field 'tv_fix_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_visit_money, "field 'tv_visit_money'");
    target.tv_visit_money = finder.castView(view, R.id.activity_pay_order_parts_tv_visit_money, "field 'tv_visit_money'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_tv_visit_money_status, "field 'tv_visit_money_status'");
    target.tv_visit_money_status = finder.castView(view, R.id.activity_pay_order_parts_tv_visit_money_status, "field 'tv_visit_money_status'");
    view = finder.findRequiredView(source, R.id.activity_pay_order_parts_iv_back, "field 'iv_back'");
    // iv_back is bound last, and binding stops at the first view that is missing, so a failure on
    // an earlier id leaves the later fields unset.
    target.iv_back = finder.castView(view, R.id.activity_pay_order_parts_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field set in bind; the order does not matter because no field depends on another.
   */
  @Override public void unbind(T target) {
    target.rl_parts_money = null;
    target.rl_go_home_money = null;
    target.tv_go_home_money = null;
    target.tv_sure_pay = null;
    target.tv_all_money = null;
    target.tv_pay_money = null;
    target.iv_agree2 = null;
    target.ll_agree2 = null;
    target.iv_agree1 = null;
    target.ll_agree1 = null;
    target.tv_parts_money = null;
    target.tv_fix_money = null;
    target.tv_visit_money = null;
    target.tv_visit_money_status = null;
    target.iv_back = null;
  }
}
