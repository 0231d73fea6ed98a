/*
 * Looks up each of the five views that the first password-recovery screen needs by resource ID,
 * casts it to the field's type and stores it in the matching field of the target activity; unbind
 * sets those same fields back to null. Each lookup goes through findRequiredView, and the quoted
 * field name is passed along with the ID for use in its error text.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

// Generated code from Butter Knife. Do not modify!
public class FindPassWordFristActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.FindPassWordFristActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_find_password_frist_tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.activity_find_password_frist_tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.activity_find_password_frist_tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.activity_find_password_frist_tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.activity_find_password_frist_et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.activity_find_password_frist_et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.activity_find_password_frist_et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.activity_find_password_frist_et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.activity_find_password_frist_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_find_password_frist_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every bound field so the activity keeps no view references after unbinding; any later
   * use of these fields reads null.
   */
  @Override public void unbind(T target) {
    target.tv_next = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.et_account = null;
    target.iv_back = null;
  }
}
