/*
 * Binds the list and back button of ChooseBankCardActivity's layout into its fields, and nulls
 * them on unbind.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChooseBankCardActivity$$ViewBinder<T extends ChooseBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is absent from the layout; castView
   * then casts the view to ListView or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_choose_bank_card_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_choose_bank_card_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_choose_bank_card_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_choose_bank_card_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.iv_back = null;
  }
}
