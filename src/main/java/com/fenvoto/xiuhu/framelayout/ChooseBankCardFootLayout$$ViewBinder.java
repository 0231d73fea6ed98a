/*
 * Looks up the two views a ChooseBankCardFootLayout needs inside the given source, stores them in
 * its pay text and add-card row fields, and clears both fields again on unbind.
 */
package com.fenvoto.xiuhu.framelayout;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChooseBankCardFootLayout$$ViewBinder<T extends ChooseBankCardFootLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a source lacking either ID makes binding fail with the quoted
   * field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_choose_bank_card_foot_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.frame_choose_bank_card_foot_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.frame_choose_bank_card_foot_rl_add_bank_card, "field 'rl_add_bank_card'");
    target.rl_add_bank_card = finder.castView(view, R.id.frame_choose_bank_card_foot_rl_add_bank_card, "field 'rl_add_bank_card'");
  }

  @Override public void unbind(T target) {
    target.tv_pay = null;
    target.rl_add_bank_card = null;
  }
}
