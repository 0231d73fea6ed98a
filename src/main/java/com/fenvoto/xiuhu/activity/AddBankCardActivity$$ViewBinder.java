/*
 * Connects the four views of the add-bank-card layout to the matching fields of an
 * AddBankCardActivity through ButterKnife's ViewBinder interface.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class AddBankCardActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the source, or findRequiredView fails with the quoted field description.
   * castView then gives each view its field's type, such as EditText for et_bank_number.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.activity_add_bank_card_tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.activity_add_bank_card_iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_et_bank_number, "field 'et_bank_number'");
    target.et_bank_number = finder.castView(view, R.id.activity_add_bank_card_et_bank_number, "field 'et_bank_number'");
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_add_bank_card_iv_back, "field 'iv_back'");
  }

  /**
   * Clears the same four fields that bind sets, and must change whenever that list changes.
   */
  @Override
  public void unbind(T target) {
    target.tv_next = null;
    target.iv_delete = null;
    target.et_bank_number = null;
    target.iv_back = null;
  }
}
