/*
 * Binds the three views of ChooseAddressActivity's layout into its list, manage and back fields,
 * and clears those fields again on unbind.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.fenvoto.xiuhu.R;

public class ChooseAddressActivity$$ViewBinder<T extends ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. The quoted field name is used
   * in the error that findRequiredView raises when the id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_choose_address_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_choose_address_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_choose_address_iv_manage, "field 'iv_manage'");
    target.iv_manage = finder.castView(view, R.id.activity_choose_address_iv_manage, "field 'iv_manage'");
    view = finder.findRequiredView(source, R.id.activity_choose_address_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_choose_address_iv_back, "field 'iv_back'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity no longer holds those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.iv_manage = null;
    target.iv_back = null;
  }
}
