/*
 * Binds the order-detail screen's view fields to views in its layout, and releases them again.
 * bind looks up each id in source through the ButterKnife Finder, casts the result to the field's
 * declared type and stores it on the target activity. unbind sets the same fields back to null.
 * The two methods cover the same set of fields, so after unbinding the activity keeps no view
 * references from this binder. Every lookup is a required one, so a layout that lacks any of these
 * ids makes bind fail instead of leaving a field null.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * The type parameter lets one binder serve OrderInfo2Activity or any subclass of it, because it
 * writes straight into the activity's protected fields.
 */
public class OrderInfo2Activity$$ViewBinder<T extends OrderInfo2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup; it holds the untyped View only until
    // castView narrows it for the assignment.
    View view;
    // For example, this id resolves to a View, and castView then returns it as a LinearLayout,
    // because the generic return type is taken from the field it is assigned to.
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_pay_style2, "field 'll_pay_style2'");
    target.ll_pay_style2 = finder.castView(view, R.id.activity_order_info2_ll_pay_style2, "field 'll_pay_style2'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_pay_style1, "field 'll_pay_style1'");
    target.ll_pay_style1 = finder.castView(view, R.id.activity_order_info2_ll_pay_style1, "field 'll_pay_style1'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_parts2, "field 'll_parts2'");
    target.ll_parts2 = finder.castView(view, R.id.activity_order_info2_ll_parts2, "field 'll_parts2'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_parts, "field 'll_parts'");
    target.ll_parts = finder.castView(view, R.id.activity_order_info2_ll_parts, "field 'll_parts'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_parts_money, "field 'tv_parts_money'");
    target.tv_parts_money = finder.castView(view, R.id.activity_order_info2_tv_parts_money, "field 'tv_parts_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_parts_money, "field 'll_parts_money'");
    target.ll_parts_money = finder.castView(view, R.id.activity_order_info2_ll_parts_money, "field 'll_parts_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.activity_order_info2_tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_money2, "field 'tv_money2'");
    target.tv_money2 = finder.castView(view, R.id.activity_order_info2_tv_money2, "field 'tv_money2'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.activity_order_info2_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_all_money, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.activity_order_info2_tv_all_money, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_all_money, "field 'll_all_money'");
    target.ll_all_money = finder.castView(view, R.id.activity_order_info2_ll_all_money, "field 'll_all_money'");
    // The field here is an ImageView, so the same castView call narrows to ImageView. If the
    // layout held another widget type at this id, the cast would fail and report 'iv_parts_img'.
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_parts_img, "field 'iv_parts_img'");
    target.iv_parts_img = finder.castView(view, R.id.activity_order_info2_iv_parts_img, "field 'iv_parts_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.activity_order_info2_tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_parts, "field 'tv_parts'");
    target.tv_parts = finder.castView(view, R.id.activity_order_info2_tv_parts, "field 'tv_parts'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_pay_style, "field 'tv_pay_style'");
    target.tv_pay_style = finder.castView(view, R.id.activity_order_info2_tv_pay_style, "field 'tv_pay_style'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_real_fix_imgs3, "field 'iv_real_fix_imgs3'");
    target.iv_real_fix_imgs3 = finder.castView(view, R.id.activity_order_info2_iv_real_fix_imgs3, "field 'iv_real_fix_imgs3'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_real_fix_imgs2, "field 'iv_real_fix_imgs2'");
    target.iv_real_fix_imgs2 = finder.castView(view, R.id.activity_order_info2_iv_real_fix_imgs2, "field 'iv_real_fix_imgs2'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_real_fix_imgs1, "field 'iv_real_fix_imgs1'");
    target.iv_real_fix_imgs1 = finder.castView(view, R.id.activity_order_info2_iv_real_fix_imgs1, "field 'iv_real_fix_imgs1'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_real_quesition, "field 'tv_real_quesition'");
    target.tv_real_quesition = finder.castView(view, R.id.activity_order_info2_tv_real_quesition, "field 'tv_real_quesition'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_fix_people_name_level, "field 'tv_fix_people_name_level'");
    target.tv_fix_people_name_level = finder.castView(view, R.id.activity_order_info2_tv_fix_people_name_level, "field 'tv_fix_people_name_level'");
    // ll_is_have is bound like the rest, but the activity later switches its visibility according
    // to the pictures in the response, so it must exist in every layout variant that uses this
    // screen.
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_is_have, "field 'll_is_have'");
    target.ll_is_have = finder.castView(view, R.id.activity_order_info2_ll_is_have, "field 'll_is_have'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    target.iv_device_accessories_img = finder.castView(view, R.id.activity_order_info2_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    target.iv_device_malfunction_img = finder.castView(view, R.id.activity_order_info2_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_device_all_img, "field 'iv_device_all_img'");
    target.iv_device_all_img = finder.castView(view, R.id.activity_order_info2_iv_device_all_img, "field 'iv_device_all_img'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_quesition, "field 'tv_quesition'");
    target.tv_quesition = finder.castView(view, R.id.activity_order_info2_tv_quesition, "field 'tv_quesition'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.activity_order_info2_tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_fix_address, "field 'tv_fix_address'");
    target.tv_fix_address = finder.castView(view, R.id.activity_order_info2_tv_fix_address, "field 'tv_fix_address'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_contract_people_phone, "field 'tv_contract_people_phone'");
    target.tv_contract_people_phone = finder.castView(view, R.id.activity_order_info2_tv_contract_people_phone, "field 'tv_contract_people_phone'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_contract_people_name, "field 'tv_contract_people_name'");
    target.tv_contract_people_name = finder.castView(view, R.id.activity_order_info2_tv_contract_people_name, "field 'tv_contract_people_name'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.activity_order_info2_tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_ll_order_time, "field 'll_order_time'");
    target.ll_order_time = finder.castView(view, R.id.activity_order_info2_ll_order_time, "field 'll_order_time'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_fix_money, "field 'tv_fix_money'");
    target.tv_fix_money = finder.castView(view, R.id.activity_order_info2_tv_fix_money, "field 'tv_fix_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_go_home_money, "field 'tv_go_home_money'");
    target.tv_go_home_money = finder.castView(view, R.id.activity_order_info2_tv_go_home_money, "field 'tv_go_home_money'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_service_distance, "field 'tv_service_distance'");
    target.tv_service_distance = finder.castView(view, R.id.activity_order_info2_tv_service_distance, "field 'tv_service_distance'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.activity_order_info2_tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.activity_order_info2_tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.activity_order_info2_tv_order_number, "field 'tv_order_number'");
    // The activity attaches click listeners to tv_pay and iv_back, so both must be bound before
    // those listener calls run, or they would act on null fields.
    view = finder.findRequiredView(source, R.id.activity_order_info2_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_order_info2_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field that bind assigned, in the same order. It only drops the references: the
   * views themselves and their listeners are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.ll_pay_style2 = null;
    target.ll_pay_style1 = null;
    target.ll_parts2 = null;
    target.ll_parts = null;
    target.tv_parts_money = null;
    target.ll_parts_money = null;
    target.tv_type = null;
    target.tv_money2 = null;
    target.tv_pay = null;
    target.tv_all_money = null;
    target.ll_all_money = null;
    target.iv_parts_img = null;
    target.tv_money = null;
    target.tv_parts = null;
    target.tv_pay_style = null;
    target.iv_real_fix_imgs3 = null;
    target.iv_real_fix_imgs2 = null;
    target.iv_real_fix_imgs1 = null;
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
    // After this line no bound view field is left set, so any later use of these fields in the
    // activity would meet null.
    target.iv_back = null;
  }
}
