/*
 * Binds MaintainTypeActivity's views. bind looks up the grid and the image view by id, failing if
 * either is missing, and stores them in gridview and iv_back; unbind sets both fields to null.
 */
package com.fenvoto.xiuhu.activity;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MaintainTypeActivity$$ViewBinder<T extends MaintainTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridview = finder.castView(finder.findRequiredView(source, R.id.activity_maintain_type_gridview, "field 'gridview'"), R.id.activity_maintain_type_gridview, "field 'gridview'");
    target.iv_back = finder.castView(finder.findRequiredView(source, R.id.activity_maintain_type_iv_back, "field 'iv_back'"), R.id.activity_maintain_type_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.iv_back = null;
  }
}
