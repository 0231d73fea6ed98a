/*
 * Connects the finish text and back image of the bank-card success layout to an
 * AddBankCardSuccessActivity through ButterKnife's ViewBinder interface. bind looks up and casts
 * both views and fails on a missing id, and unbind nulls both fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class AddBankCardSuccessActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.AddBankCardSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_success_tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.activity_add_bank_card_success_tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.activity_add_bank_card_success_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_add_bank_card_success_iv_back, "field 'iv_back'");
  }

  /**
   * Must clear exactly the fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.tv_finish = null;
    target.iv_back = null;
  }
}
