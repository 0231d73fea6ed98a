/*
 * Copies each view that the bound layout holds for ChooseAddress3Activity into the matching
 * activity field in bind, and sets the same seven fields back to null in unbind, so the two
 * methods must list the same fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChooseAddress3Activity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.ChooseAddress3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids stops binding there; castView then converts the
    // found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.activity_choose_address2_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_choose_address2_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_tv_current_city, "field 'tv_current_city'");
    target.tv_current_city = finder.castView(view, R.id.activity_choose_address2_tv_current_city, "field 'tv_current_city'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_ll_current_city, "field 'll_current_city'");
    target.ll_current_city = finder.castView(view, R.id.activity_choose_address2_ll_current_city, "field 'll_current_city'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.activity_choose_address2_et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.activity_choose_address2_tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_ll_city, "field 'll_city'");
    target.ll_city = finder.castView(view, R.id.activity_choose_address2_ll_city, "field 'll_city'");
    view = finder.findRequiredView(source, R.id.activity_choose_address2_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_choose_address2_iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views, so the activity must not touch them
    // after unbind until bind runs again.
    target.listview = null;
    target.tv_current_city = null;
    target.ll_current_city = null;
    target.et_keyword = null;
    target.tv_city = null;
    target.ll_city = null;
    target.iv_back = null;
  }
}
