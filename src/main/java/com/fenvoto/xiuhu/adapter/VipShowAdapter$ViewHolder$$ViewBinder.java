/*
 * Fills the eleven view fields of a VipShowAdapter.ViewHolder from a row view and clears them
 * again. bind asks the ButterKnife Finder for each id in source, casts the found view to the
 * field's declared type and stores it on target. unbind sets the same fields back to null. The
 * order of the lookups differs from the order of the field declarations, but no step depends on
 * another, so the order only decides which missing id is reported first.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;

public class VipShowAdapter$ViewHolder$$ViewBinder<T extends VipShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The three device image fields are filled from the highest number down, matching the order in
    // unbind.
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_device_img3, "field 'iv_device_img3'");
    target.iv_device_img3 = finder.castView(view, R.id.adapter_vip_show_iv_device_img3, "field 'iv_device_img3'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_device_img2, "field 'iv_device_img2'");
    target.iv_device_img2 = finder.castView(view, R.id.adapter_vip_show_iv_device_img2, "field 'iv_device_img2'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_device_img1, "field 'iv_device_img1'");
    target.iv_device_img1 = finder.castView(view, R.id.adapter_vip_show_iv_device_img1, "field 'iv_device_img1'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_tv_contanct, "field 'tv_contanct'");
    target.tv_contanct = finder.castView(view, R.id.adapter_vip_show_tv_contanct, "field 'tv_contanct'");
    // The five level images are found one by one, from level5 down to level1. Each one must exist
    // in the layout, or bind stops with the quoted field name.
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_level5, "field 'iv_level5'");
    target.iv_level5 = finder.castView(view, R.id.adapter_vip_show_iv_level5, "field 'iv_level5'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_level4, "field 'iv_level4'");
    target.iv_level4 = finder.castView(view, R.id.adapter_vip_show_iv_level4, "field 'iv_level4'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_level3, "field 'iv_level3'");
    target.iv_level3 = finder.castView(view, R.id.adapter_vip_show_iv_level3, "field 'iv_level3'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_level2, "field 'iv_level2'");
    target.iv_level2 = finder.castView(view, R.id.adapter_vip_show_iv_level2, "field 'iv_level2'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_iv_level1, "field 'iv_level1'");
    target.iv_level1 = finder.castView(view, R.id.adapter_vip_show_iv_level1, "field 'iv_level1'");
    view = finder.findRequiredView(source, R.id.adapter_vip_show_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.adapter_vip_show_tv_name, "field 'tv_name'");
    // Here the cast targets the library CircleImageView. The layout's view for this id must be
    // that class or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.adapter_vip_show_civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.adapter_vip_show_civ_head, "field 'civ_head'");
  }

  /**
   * After this runs, the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_device_img3 = null;
    target.iv_device_img2 = null;
    target.iv_device_img1 = null;
    target.tv_contanct = null;
    target.iv_level5 = null;
    target.iv_level4 = null;
    target.iv_level3 = null;
    target.iv_level2 = null;
    target.iv_level1 = null;
    target.tv_name = null;
    target.civ_head = null;
  }
}
