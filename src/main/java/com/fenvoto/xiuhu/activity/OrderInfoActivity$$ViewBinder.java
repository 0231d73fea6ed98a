/*
 * Connects each view field of an OrderInfoActivity to a view in its layout, and disconnects them
 * again. bind looks up every view by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. After bind,
 * the activity can use any of these fields without its own lookups, until unbind runs.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * T is bounded by OrderInfoActivity, so a subclass instance binds through the same code. The
 * fields are assigned directly, so they must stay non-private and in this package or visible to
 * it.
 */
public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: find the view by id in source, then cast it.
   * findRequiredView fails with an exception if the id is absent from the layout. The quoted text
   * names the field, so the error points to which binding broke. Lookups are independent, so the
   * order of pairs only decides which missing view is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch holder between the lookup and the cast of each pair and is reused for
    // every field.
    View view;
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_second_go_home_money, "field 'tv_second_go_home_money'");
    // castView converts the found view to the field's type through the generic return. If the
    // layout uses a different widget class for this id, binding fails here instead of at first
    // use.
    target.tv_second_go_home_money = finder.castView(view, R.id.activity_order_info_tv_second_go_home_money, "field 'tv_second_go_home_money'");
    // ll_pay_money_des is the payment-description block that the activity shows or hides when the
    // buy mode changes.
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_pay_money_des, "field 'll_pay_money_des'");
    target.ll_pay_money_des = finder.castView(view, R.id.activity_order_info_ll_pay_money_des, "field 'll_pay_money_des'");
    // iv_agree1 and iv_agree2 are the two choice images whose pictures the activity swaps when
    // rl_agree or rl_no_agree is tapped.
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_agree2, "field 'iv_agree2'");
    target.iv_agree2 = finder.castView(view, R.id.activity_order_info_iv_agree2, "field 'iv_agree2'");
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_agree1, "field 'iv_agree1'");
    target.iv_agree1 = finder.castView(view, R.id.activity_order_info_iv_agree1, "field 'iv_agree1'");
    // rl_no_agree and rl_agree are the tap targets that switch the activity's buyMode between "1"
    // and "2".
    view = finder.findRequiredView(source, R.id.activity_order_info_rl_no_agree, "field 'rl_no_agree'");
    target.rl_no_agree = finder.castView(view, R.id.activity_order_info_rl_no_agree, "field 'rl_no_agree'");
    view = finder.findRequiredView(source, R.id.activity_order_info_rl_agree, "field 'rl_agree'");
    target.rl_agree = finder.castView(view, R.id.activity_order_info_rl_agree, "field 'rl_agree'");
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_buy_style, "field 'll_buy_style'");
    target.ll_buy_style = finder.castView(view, R.id.activity_order_info_ll_buy_style, "field 'll_buy_style'");
    // ll_parts2 is the container shown only when the order's picture list holds a service-side
    // entry.
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_parts2, "field 'll_parts2'");
    target.ll_parts2 = finder.castView(view, R.id.activity_order_info_ll_parts2, "field 'll_parts2'");
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_parts, "field 'll_parts'");
    target.ll_parts = finder.castView(view, R.id.activity_order_info_ll_parts, "field 'll_parts'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.activity_order_info_tv_type, "field 'tv_type'");
    // tv_sure_fix gets the click listener that sends the confirm request, so it must be bound
    // before initDate sets listeners.
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_sure_fix, "field 'tv_sure_fix'");
    target.tv_sure_fix = finder.castView(view, R.id.activity_order_info_tv_sure_fix, "field 'tv_sure_fix'");
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_parts_img, "field 'iv_parts_img'");
    target.iv_parts_img = finder.castView(view, R.id.activity_order_info_iv_parts_img, "field 'iv_parts_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.activity_order_info_tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_parts, "field 'tv_parts'");
    target.tv_parts = finder.castView(view, R.id.activity_order_info_tv_parts, "field 'tv_parts'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_pay_style, "field 'tv_pay_style'");
    target.tv_pay_style = finder.castView(view, R.id.activity_order_info_tv_pay_style, "field 'tv_pay_style'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_real_quesition, "field 'tv_real_quesition'");
    target.tv_real_quesition = finder.castView(view, R.id.activity_order_info_tv_real_quesition, "field 'tv_real_quesition'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_fix_people_name_level, "field 'tv_fix_people_name_level'");
    target.tv_fix_people_name_level = finder.castView(view, R.id.activity_order_info_tv_fix_people_name_level, "field 'tv_fix_people_name_level'");
    // ll_is_have wraps the three device images bound next and is hidden when no customer picture
    // arrives.
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_is_have, "field 'll_is_have'");
    target.ll_is_have = finder.castView(view, R.id.activity_order_info_ll_is_have, "field 'll_is_have'");
    // These three image views receive customer pictures with FileType 3, 2 and 1 respectively.
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    target.iv_device_accessories_img = finder.castView(view, R.id.activity_order_info_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    target.iv_device_malfunction_img = finder.castView(view, R.id.activity_order_info_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_device_all_img, "field 'iv_device_all_img'");
    target.iv_device_all_img = finder.castView(view, R.id.activity_order_info_iv_device_all_img, "field 'iv_device_all_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_quesition, "field 'tv_quesition'");
    target.tv_quesition = finder.castView(view, R.id.activity_order_info_tv_quesition, "field 'tv_quesition'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.activity_order_info_tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_fix_address, "field 'tv_fix_address'");
    target.tv_fix_address = finder.castView(view, R.id.activity_order_info_tv_fix_address, "field 'tv_fix_address'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_contract_people_phone, "field 'tv_contract_people_phone'");
    target.tv_contract_people_phone = finder.castView(view, R.id.activity_order_info_tv_contract_people_phone, "field 'tv_contract_people_phone'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_contract_people_name, "field 'tv_contract_people_name'");
    target.tv_contract_people_name = finder.castView(view, R.id.activity_order_info_tv_contract_people_name, "field 'tv_contract_people_name'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.activity_order_info_tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.activity_order_info_ll_order_time, "field 'll_order_time'");
    target.ll_order_time = finder.castView(view, R.id.activity_order_info_ll_order_time, "field 'll_order_time'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_fix_money, "field 'tv_fix_money'");
    target.tv_fix_money = finder.castView(view, R.id.activity_order_info_tv_fix_money, "field 'tv_fix_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_go_home_money, "field 'tv_go_home_money'");
    target.tv_go_home_money = finder.castView(view, R.id.activity_order_info_tv_go_home_money, "field 'tv_go_home_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_service_distance, "field 'tv_service_distance'");
    target.tv_service_distance = finder.castView(view, R.id.activity_order_info_tv_service_distance, "field 'tv_service_distance'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.activity_order_info_tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.activity_order_info_tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.activity_order_info_tv_order_number, "field 'tv_order_number'");
    // iv_back is bound last. Its click listener in the activity finishes the screen.
    view = finder.findRequiredView(source, R.id.activity_order_info_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_order_info_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field assigned in bind, so the target no longer holds views after unbinding. It
   * does not remove click listeners the activity set on those views. Any use of a field after this
   * call sees null.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order they were bound, one assignment per field, so a field
    // added to bind needs a matching line here.
    target.tv_second_go_home_money = null;
    target.ll_pay_money_des = null;
    target.iv_agree2 = null;
    target.iv_agree1 = null;
    target.rl_no_agree = null;
    target.rl_agree = null;
    target.ll_buy_style = null;
    target.ll_parts2 = null;
    target.ll_parts = null;
    target.tv_type = null;
    target.tv_sure_fix = null;
    target.iv_parts_img = null;
    target.tv_money = null;
    target.tv_parts = null;
    target.tv_pay_style = null;
    target.tv_real_quesition = null;
    target.tv_fix_people_name_level = null;
    target.ll_is_have = null;
    target.iv_device_accessories_img = null;
    target.iv_device_malfunction_img = null;
    target.iv_device_all_img = null;
    target.tv_quesition = null;
    target.tv_device_name = null;
    target.tv_fix_address = null;
    target.tv_contract_people_phone = null;
    target.tv_contract_people_name = null;
    target.tv_order_time = null;
    target.ll_order_time = null;
    target.tv_fix_money = null;
    target.tv_go_home_money = null;
    target.tv_service_distance = null;
    target.tv_order_status = null;
    target.tv_order_number = null;
    // iv_back is the last field cleared, matching its place as the last one bound.
    target.iv_back = null;
  }
}
