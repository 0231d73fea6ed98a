/*
 * Binds HomePageFragment's listview field to the view with id fragment_home_page_rcv_vip_company,
 * failing with the field name if the view is absent, and nulls the field on unbind.
 */
package com.fenvoto.xiuhu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class HomePageFragment$$ViewBinder<T extends com.fenvoto.xiuhu.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_home_page_rcv_vip_company, "field 'listview'");
    target.listview = finder.castView(view, R.id.fragment_home_page_rcv_vip_company, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
