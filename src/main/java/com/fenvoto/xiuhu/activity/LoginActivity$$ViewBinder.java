/*
 * Finds the register link, find-password link, login button, password input and account input by
 * resource id in the source and assigns each to the matching LoginActivity field; unbind sets all
 * five fields back to null.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class LoginActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is not found in the source, so the layout must contain all
   * five views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.activity_login_tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_find_insert, "field 'tv_find_insert'");
    target.tv_find_insert = finder.castView(view, R.id.activity_login_tv_find_insert, "field 'tv_find_insert'");
    view = finder.findRequiredView(source, R.id.activity_login_tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.activity_login_tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.activity_login_et_insert, "field 'et_insert'");
    target.et_insert = finder.castView(view, R.id.activity_login_et_insert, "field 'et_insert'");
    view = finder.findRequiredView(source, R.id.activity_login_et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.activity_login_et_account, "field 'et_account'");
  }

  /**
   * Clearing the five references lets the views be released along with the activity.
   */
  @Override public void unbind(T target) {
    target.tv_register = null;
    target.tv_find_insert = null;
    target.tv_login = null;
    target.et_insert = null;
    target.et_account = null;
  }
}
