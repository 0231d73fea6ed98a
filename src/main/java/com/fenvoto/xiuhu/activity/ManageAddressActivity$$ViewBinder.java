/*
 * Connects ManageAddressActivity's listview and iv_back fields to the views with the matching
 * layout ids when the activity is bound, and nulls both on unbind. findRequiredView makes binding
 * fail if either id is absent from the bound view tree.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ManageAddressActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.ManageAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_manage_address_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_manage_address_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_manage_address_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_manage_address_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.iv_back = null;
  }
}
