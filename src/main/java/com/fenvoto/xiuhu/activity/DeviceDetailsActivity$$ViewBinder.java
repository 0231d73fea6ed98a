/*
 * Binds the views of the device-details layout into DeviceDetailsActivity's annotated fields and
 * clears them again. bind looks up each view by its resource id on the given source, casts it to
 * the field's declared type and assigns it to the target. unbind nulls the same seventeen fields.
 * The layout must already be attached to the source before bind runs, because every lookup is
 * required. Binding order only affects which absent view is reported first.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * The type parameter accepts DeviceDetailsActivity or any subclass. The binder sits in the
 * activity's package, which is why it can write the protected view fields directly.
 */
public class DeviceDetailsActivity$$ViewBinder<T extends DeviceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view from source, and castView
   * narrows it to the field's type. The quoted description names the field so that a failed lookup
   * or cast says which binding broke. Nothing is bound conditionally, so every one of these ids
   * must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With ButterKnife's Finder, a missing id makes findRequiredView throw instead of returning
    // null. The message then contains "field 'et_house_number'".
    view = finder.findRequiredView(source, R.id.activity_device_details_et_house_number, "field 'et_house_number'");
    // castView infers its result type from the assignment target, so here it yields an EditText.
    // If the layout declares some other widget under this id, the cast fails and the same
    // description is reported.
    target.et_house_number = finder.castView(view, R.id.activity_device_details_et_house_number, "field 'et_house_number'");
    view = finder.findRequiredView(source, R.id.activity_device_details_tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.activity_device_details_tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.activity_device_details_et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.activity_device_details_et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.activity_device_details_ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.activity_device_details_ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.activity_device_details_tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.activity_device_details_tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.activity_device_details_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    target.iv_device_accessories_img = finder.castView(view, R.id.activity_device_details_iv_device_accessories_img, "field 'iv_device_accessories_img'");
    view = finder.findRequiredView(source, R.id.activity_device_details_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    target.iv_device_malfunction_img = finder.castView(view, R.id.activity_device_details_iv_device_malfunction_img, "field 'iv_device_malfunction_img'");
    view = finder.findRequiredView(source, R.id.activity_device_details_iv_device_all_img, "field 'iv_device_all_img'");
    target.iv_device_all_img = finder.castView(view, R.id.activity_device_details_iv_device_all_img, "field 'iv_device_all_img'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_malfunction_des, "field 'et_malfunction_des'");
    target.et_malfunction_des = finder.castView(view, R.id.activity_device_details_et_malfunction_des, "field 'et_malfunction_des'");
    view = finder.findRequiredView(source, R.id.activity_device_details_ll_refrigerant_version, "field 'll_refrigerant_version'");
    target.ll_refrigerant_version = finder.castView(view, R.id.activity_device_details_ll_refrigerant_version, "field 'll_refrigerant_version'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_refrigerant_version, "field 'et_refrigerant_version'");
    target.et_refrigerant_version = finder.castView(view, R.id.activity_device_details_et_refrigerant_version, "field 'et_refrigerant_version'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_device_version, "field 'et_device_version'");
    target.et_device_version = finder.castView(view, R.id.activity_device_details_et_device_version, "field 'et_device_version'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_device_name, "field 'et_device_name'");
    target.et_device_name = finder.castView(view, R.id.activity_device_details_et_device_name, "field 'et_device_name'");
    view = finder.findRequiredView(source, R.id.activity_device_details_et_device_brand, "field 'et_device_brand'");
    target.et_device_brand = finder.castView(view, R.id.activity_device_details_et_device_brand, "field 'et_device_brand'");
    view = finder.findRequiredView(source, R.id.activity_device_details_tv_device_type, "field 'tv_device_type'");
    target.tv_device_type = finder.castView(view, R.id.activity_device_details_tv_device_type, "field 'tv_device_type'");
    // iv_back is bound last, but the activity only attaches its click listener later in setClick,
    // so binding order has no effect on behaviour.
    view = finder.findRequiredView(source, R.id.activity_device_details_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_device_details_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field that bind set, one for one. Any field added to bind must be added here too,
   * or the target keeps a reference to its old view after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_house_number = null;
    target.tv_address = null;
    target.et_phone = null;
    target.et_name = null;
    target.ll_address = null;
    target.tv_next = null;
    target.iv_device_accessories_img = null;
    target.iv_device_malfunction_img = null;
    target.iv_device_all_img = null;
    target.et_malfunction_des = null;
    target.ll_refrigerant_version = null;
    target.et_refrigerant_version = null;
    target.et_device_version = null;
    target.et_device_name = null;
    target.et_device_brand = null;
    target.tv_device_type = null;
    target.iv_back = null;
  }
}
