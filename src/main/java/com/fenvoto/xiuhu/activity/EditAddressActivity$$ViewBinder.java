package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_iv_is_set, "field 'iv_is_set'");
    target.iv_is_set = (ImageView) finder.castView(view, R.id.activity_edit_address_iv_is_set, "field 'iv_is_set'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_et_details_address, "field 'et_details_address'");
    target.et_details_address = (EditText) finder.castView(view, R.id.activity_edit_address_et_details_address, "field 'et_details_address'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_ll_address, "field 'll_address'");
    target.ll_address = (LinearLayout) finder.castView(view, R.id.activity_edit_address_ll_address, "field 'll_address'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.activity_edit_address_tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.activity_edit_address_et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.activity_edit_address_et_name, "field 'et_name'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_tv_save, "field 'tv_save'");
    target.tv_save = (TextView) finder.castView(view, R.id.activity_edit_address_tv_save, "field 'tv_save'");
    view = (View) finder.findRequiredView(source, R.id.activity_edit_address_iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.activity_edit_address_iv_back, "field 'iv_back'");
  }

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
