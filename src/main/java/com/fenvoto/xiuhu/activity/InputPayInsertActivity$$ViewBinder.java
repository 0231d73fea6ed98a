/*
 * Looks up the password input and the back arrow by resource id in the given source and assigns
 * them to the activity's psw_input and iv_back fields; unbind clears both fields again.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class InputPayInsertActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.InputPayInsertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psw_input, "field 'psw_input'");
    target.psw_input = finder.castView(view, R.id.psw_input, "field 'psw_input'");
    view = finder.findRequiredView(source, R.id.activity_input_pay_insert_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_input_pay_insert_iv_back, "field 'iv_back'");
  }

  /**
   * Setting both fields to null drops the activity's references to the views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.psw_input = null;
    target.iv_back = null;
  }
}
