/*
 * Connects the five views of the bank card code layout to the fields of a BankCardCodeActivity
 * through ButterKnife's ViewBinder interface.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class BankCardCodeActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.BankCardCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup order differs from the field order in the activity, which is harmless because each
   * field is assigned by name. Every id must exist in the source, or findRequiredView fails, and
   * castView gives each view its field's type, such as EditText for et_code.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_bank_card_code_tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.activity_bank_card_code_tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_code_tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.activity_bank_card_code_tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_code_et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.activity_bank_card_code_et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_code_tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.activity_bank_card_code_tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_code_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_bank_card_code_iv_back, "field 'iv_back'");
  }

  /**
   * Clears the five fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.tv_next = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.tv_phone = null;
    target.iv_back = null;
  }
}
