/*
 * Looks up the four views of the second password-recovery screen by resource ID, casts each to its
 * field's type and stores it in the target activity; unbind sets the same four fields back to
 * null. The quoted field names go to findRequiredView and castView alongside each ID for their
 * error text.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

// Generated code from Butter Knife. Do not modify!
public class FindPassWordSecondActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.FindPassWordSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_find_password_second_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.activity_find_password_second_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.activity_find_password_second_et_insert2, "field 'et_insert2'");
    target.et_insert2 = finder.castView(view, R.id.activity_find_password_second_et_insert2, "field 'et_insert2'");
    view = finder.findRequiredView(source, R.id.activity_find_password_second_et_insert1, "field 'et_insert1'");
    target.et_insert1 = finder.castView(view, R.id.activity_find_password_second_et_insert1, "field 'et_insert1'");
    view = finder.findRequiredView(source, R.id.activity_find_password_second_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_find_password_second_iv_back, "field 'iv_back'");
  }

  /**
   * After this, any use of these four fields in the activity reads null.
   */
  @Override public void unbind(T target) {
    target.tv_sure = null;
    target.et_insert2 = null;
    target.et_insert1 = null;
    target.iv_back = null;
  }
}
