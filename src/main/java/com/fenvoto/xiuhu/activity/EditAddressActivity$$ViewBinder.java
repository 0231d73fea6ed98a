/*
 * Binds the eight annotated view fields of EditAddressActivity to the views with matching ids, and
 * clears them again on unbind. bind looks up each id in the source and casts the view to the
 * field's type. unbind nulls the same fields so the activity no longer holds its views.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls, one to find the view and one to cast it. findRequiredView throws
   * when the id is absent, and the quoted field description names the culprit in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_edit_address_iv_is_set, "field 'iv_is_set'");
    target.iv_is_set = finder.castView(view, R.id.activity_edit_address_iv_is_set, "field 'iv_is_set'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_et_details_address, "field 'et_details_address'");
    target.et_details_address = finder.castView(view, R.id.activity_edit_address_et_details_address, "field 'et_details_address'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.activity_edit_address_ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.activity_edit_address_tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.activity_edit_address_et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.activity_edit_address_et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.activity_edit_address_tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.activity_edit_address_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_edit_address_iv_back, "field 'iv_back'");
  }

  /**
   * Resets every field assigned in bind, so after this the activity must not reach its views
   * through these fields.
   */
  @Override public void unbind(T target) {
    target.iv_is_set = null;
    target.et_details_address = null;
    target.ll_address = null;
    target.tv_address = null;
    target.et_phone = null;
    target.et_name = null;
    target.tv_save = null;
    target.iv_back = null;
  }
}
