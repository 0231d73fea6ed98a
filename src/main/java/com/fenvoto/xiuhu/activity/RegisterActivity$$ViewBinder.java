/*
 * Connects RegisterActivity's view fields to the views of its layout. bind looks up each view by
 * resource id and stores it in the matching field, and unbind sets each of those same fields back
 * to null. bind must run after the layout is set, because the lookups search the existing view
 * tree. The two methods list the same 23 fields, and any field added to one must be added to the
 * other.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * T is bounded by RegisterActivity, so the protected fields assigned below resolve for that class
 * and any subclass. The binder sits in the same package, which is what lets it reach those
 * protected fields.
 */
public class RegisterActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, failing with an error that quotes the field
   * description if the layout lacks that id. It then casts the view to the declared field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.activity_register_iv_business_license, "field 'iv_business_license'");
    // castView takes its target type from the field, so the RoundAngleImageView field receives the
    // view cast to that class. A layout view of another type makes the cast fail instead of
    // storing a wrong object.
    target.iv_business_license = finder.castView(view, R.id.activity_register_iv_business_license, "field 'iv_business_license'");
    view = finder.findRequiredView(source, R.id.activity_register_et_business_license_number, "field 'et_business_license_number'");
    target.et_business_license_number = finder.castView(view, R.id.activity_register_et_business_license_number, "field 'et_business_license_number'");
    view = finder.findRequiredView(source, R.id.activity_register_ll_vip, "field 'll_vip'");
    target.ll_vip = finder.castView(view, R.id.activity_register_ll_vip, "field 'll_vip'");
    view = finder.findRequiredView(source, R.id.activity_register_ll_company_name, "field 'll_company_name'");
    target.ll_company_name = finder.castView(view, R.id.activity_register_ll_company_name, "field 'll_company_name'");
    view = finder.findRequiredView(source, R.id.activity_register_et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.activity_register_et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.activity_register_ll_user_name, "field 'll_user_name'");
    target.ll_user_name = finder.castView(view, R.id.activity_register_ll_user_name, "field 'll_user_name'");
    view = finder.findRequiredView(source, R.id.activity_register_tv_vip_user, "field 'tv_vip_user'");
    target.tv_vip_user = finder.castView(view, R.id.activity_register_tv_vip_user, "field 'tv_vip_user'");
    view = finder.findRequiredView(source, R.id.activity_register_iv_vip_user, "field 'iv_vip_user'");
    target.iv_vip_user = finder.castView(view, R.id.activity_register_iv_vip_user, "field 'iv_vip_user'");
    view = finder.findRequiredView(source, R.id.activity_register_rl_vip_user, "field 'rl_vip_user'");
    target.rl_vip_user = finder.castView(view, R.id.activity_register_rl_vip_user, "field 'rl_vip_user'");
    view = finder.findRequiredView(source, R.id.activity_register_tv_personage_user, "field 'tv_personage_user'");
    target.tv_personage_user = finder.castView(view, R.id.activity_register_tv_personage_user, "field 'tv_personage_user'");
    view = finder.findRequiredView(source, R.id.activity_register_iv_personage_user, "field 'iv_personage_user'");
    target.iv_personage_user = finder.castView(view, R.id.activity_register_iv_personage_user, "field 'iv_personage_user'");
    view = finder.findRequiredView(source, R.id.activity_register_rl_personage_user, "field 'rl_personage_user'");
    target.rl_personage_user = finder.castView(view, R.id.activity_register_rl_personage_user, "field 'rl_personage_user'");
    // The order of lookups carries no meaning because each assignment is independent. Adding a
    // bound field means adding a pair here and a matching null line in unbind.
    view = finder.findRequiredView(source, R.id.activity_register_tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.activity_register_tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.activity_register_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.activity_register_tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.activity_register_iv_agree, "field 'iv_agree'");
    target.iv_agree = finder.castView(view, R.id.activity_register_iv_agree, "field 'iv_agree'");
    view = finder.findRequiredView(source, R.id.activity_register_et_recommend_number, "field 'et_recommend_number'");
    target.et_recommend_number = finder.castView(view, R.id.activity_register_et_recommend_number, "field 'et_recommend_number'");
    view = finder.findRequiredView(source, R.id.activity_register_et_pay_insert, "field 'et_pay_insert'");
    target.et_pay_insert = finder.castView(view, R.id.activity_register_et_pay_insert, "field 'et_pay_insert'");
    view = finder.findRequiredView(source, R.id.activity_register_et_insert2, "field 'et_insert2'");
    target.et_insert2 = finder.castView(view, R.id.activity_register_et_insert2, "field 'et_insert2'");
    view = finder.findRequiredView(source, R.id.activity_register_et_insert, "field 'et_insert'");
    target.et_insert = finder.castView(view, R.id.activity_register_et_insert, "field 'et_insert'");
    view = finder.findRequiredView(source, R.id.activity_register_tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.activity_register_tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.activity_register_et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.activity_register_et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.activity_register_et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.activity_register_et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.activity_register_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_register_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field set by bind, so the activity no longer references its views. Code that runs
   * afterwards sees null, which is why the countdown cases in RegisterActivity check tv_get_code
   * before using it.
   */
  @Override
  public void unbind(T target) {
    target.iv_business_license = null;
    target.et_business_license_number = null;
    target.ll_vip = null;
    target.ll_company_name = null;
    target.et_user_name = null;
    target.ll_user_name = null;
    target.tv_vip_user = null;
    target.iv_vip_user = null;
    target.rl_vip_user = null;
    target.tv_personage_user = null;
    target.iv_personage_user = null;
    target.rl_personage_user = null;
    target.tv_register = null;
    target.tv_content = null;
    target.iv_agree = null;
    target.et_recommend_number = null;
    target.et_pay_insert = null;
    target.et_insert2 = null;
    target.et_insert = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.et_account = null;
    target.iv_back = null;
  }
}
