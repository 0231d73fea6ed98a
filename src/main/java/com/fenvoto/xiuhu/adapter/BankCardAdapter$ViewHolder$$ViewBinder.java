/*
 * Fills the two ImageViews and two TextViews of a BankCardAdapter.ViewHolder from the row view
 * when the holder's constructor calls ButterKnife.bind. findRequiredView and castView make a
 * missing id, or a view of the wrong class, fail at bind time and name the field in the message.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class BankCardAdapter$ViewHolder$$ViewBinder<T extends BankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_bank_card_iv_choose, "field 'iv_choose'");
    target.iv_choose = finder.castView(view, R.id.adapter_bank_card_iv_choose, "field 'iv_choose'");
    view = finder.findRequiredView(source, R.id.adapter_bank_card_tv_bank_des, "field 'tv_bank_des'");
    target.tv_bank_des = finder.castView(view, R.id.adapter_bank_card_tv_bank_des, "field 'tv_bank_des'");
    view = finder.findRequiredView(source, R.id.adapter_bank_card_tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_name = finder.castView(view, R.id.adapter_bank_card_tv_bank_name, "field 'tv_bank_name'");
    view = finder.findRequiredView(source, R.id.adapter_bank_card_iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.adapter_bank_card_iv_logo, "field 'iv_logo'");
  }

  /**
   * Drops all four view references set by bind, in the same order, so the holder no longer refers
   * to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_choose = null;
    target.tv_bank_des = null;
    target.tv_bank_name = null;
    target.iv_logo = null;
  }
}
