/*
 * Copies the four views of the raise fragment's layout into the target's fields, and later clears
 * them. bind looks up each view by id in source and fails with the quoted field name if the view
 * is missing. It then casts the view to the field's type. unbind nulls the same four fields, so
 * the fragment holds no views after teardown.
 */
package com.fenvoto.xiuhu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class RaiseFragment$$ViewBinder<T extends RaiseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_raise_tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.fragment_raise_tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.fragment_raise_iv_no_data, "field 'iv_no_data'");
    target.iv_no_data = finder.castView(view, R.id.fragment_raise_iv_no_data, "field 'iv_no_data'");
    view = finder.findRequiredView(source, R.id.fragment_raise_ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.fragment_raise_ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.fragment_raise_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.fragment_raise_listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.tv_no_data = null;
    target.iv_no_data = null;
    target.ll_no_data = null;
    target.listview = null;
  }
}
