/*
 * Finds the device-name TextView and the device-image ImageView of a type row and stores them in
 * MaintainTypeAdapter.ViewHolder when ButterKnife.bind runs in its constructor. A missing id or a
 * mismatched view class fails at that point, with the field named in the error.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MaintainTypeAdapter$ViewHolder$$ViewBinder<T extends MaintainTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_maintain_type_tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.adapter_maintain_type_tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_type_iv_device_img, "field 'iv_device_img'");
    target.iv_device_img = finder.castView(view, R.id.adapter_maintain_type_iv_device_img, "field 'iv_device_img'");
  }

  /**
   * Clears both view references.
   */
  @Override public void unbind(T target) {
    target.tv_device_name = null;
    target.iv_device_img = null;
  }
}
