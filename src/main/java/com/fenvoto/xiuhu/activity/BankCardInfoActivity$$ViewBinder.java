/*
 * Connects a BankCardInfoActivity instance to the views of its layout. bind looks up each of seven
 * view ids in the given source, casts each view to the type of its matching field and stores it on
 * the target. unbind clears the same seven fields. The quoted field names are descriptions handed
 * to the finder for its error reporting. bind can only succeed once the views carrying these ids
 * exist in the source.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class BankCardInfoActivity$$ViewBinder<T extends BankCardInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field set
    // here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.activity_bank_card_info_tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.activity_bank_card_info_tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.activity_bank_card_info_et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_tv_id_card, "field 'tv_id_card'");
    target.tv_id_card = finder.castView(view, R.id.activity_bank_card_info_tv_id_card, "field 'tv_id_card'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.activity_bank_card_info_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_name = finder.castView(view, R.id.activity_bank_card_info_tv_bank_name, "field 'tv_bank_name'");
    view = finder.findRequiredView(source, R.id.activity_bank_card_info_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_bank_card_info_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the target's references to the view tree, so they must be filled by
    // bind again before any later use.
    target.tv_service_agreement = null;
    target.tv_next = null;
    target.et_phone = null;
    target.tv_id_card = null;
    target.tv_name = null;
    target.tv_bank_name = null;
    target.iv_back = null;
  }
}
