/*
 * Resolves the eight views of an address row into MaintainAddressAdapter.ViewHolder when its
 * constructor calls ButterKnife.bind: four LinearLayouts, one ImageView and three TextViews. Every
 * view is required, so findRequiredView fails on a missing id and castView fails on a view whose
 * class does not match the field, both naming the field. unbind clears the same eight fields.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MaintainAddressAdapter$ViewHolder$$ViewBinder<T extends MaintainAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // setData switches the visibility of ll_edit_address with item.isEdit(); ll_delete and
    // ll_edit, found next, receive the delete and edit click listeners.
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_ll_edit_address, "field 'll_edit_address'");
    target.ll_edit_address = finder.castView(view, R.id.adapter_maintain_address_ll_edit_address, "field 'll_edit_address'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_ll_delete, "field 'll_delete'");
    target.ll_delete = finder.castView(view, R.id.adapter_maintain_address_ll_delete, "field 'll_delete'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_ll_edit, "field 'll_edit'");
    target.ll_edit = finder.castView(view, R.id.adapter_maintain_address_ll_edit, "field 'll_edit'");
    // iv_is_choose shows the default-marker image, and ll_is_choose takes the tap that asks to
    // make the address the default.
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_iv_is_choose, "field 'iv_is_choose'");
    target.iv_is_choose = finder.castView(view, R.id.adapter_maintain_address_iv_is_choose, "field 'iv_is_choose'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_ll_is_choose, "field 'll_is_choose'");
    target.ll_is_choose = finder.castView(view, R.id.adapter_maintain_address_ll_is_choose, "field 'll_is_choose'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.adapter_maintain_address_tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.adapter_maintain_address_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_maintain_address_tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.adapter_maintain_address_tv_phone, "field 'tv_phone'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.ll_edit_address = null;
    target.ll_delete = null;
    target.ll_edit = null;
    target.iv_is_choose = null;
    target.ll_is_choose = null;
    target.tv_address = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
