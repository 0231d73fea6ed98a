/*
 * Fills the view fields of a StartPeopleAdapter.ViewHolder from a row view and clears them again.
 * bind looks up each id in source through the ButterKnife Finder, casts the result to the field's
 * type and stores it on target. unbind sets the same ten fields back to null, so a holder must be
 * bound again before its views are used.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class StartPeopleAdapter$ViewHolder$$ViewBinder<T extends StartPeopleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text only labels the failure that findRequiredView raises when the row
    // layout lacks the id. Each view is looked up first and cast second, so a view of the wrong
    // class fails at the cast step.
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.adapter_start_people_iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.adapter_start_people_iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.adapter_start_people_iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.adapter_start_people_iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.adapter_start_people_iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_view_head_line, "field 'view_head_line'");
    // No cast is needed here, because the field is declared as a plain View.
    target.view_head_line = view;
    view = finder.findRequiredView(source, R.id.adapter_start_people_tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.adapter_start_people_tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.adapter_start_people_tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_iv_choose, "field 'iv_choose'");
    target.iv_choose = finder.castView(view, R.id.adapter_start_people_iv_choose, "field 'iv_choose'");
    view = finder.findRequiredView(source, R.id.adapter_start_people_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.adapter_start_people_rl, "field 'rl'");
  }

  /**
   * Dropping every reference keeps the holder from holding the row views alive. Any access after
   * this, before a new bind, sees null.
   */
  @Override public void unbind(T target) {
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.view_head_line = null;
    target.tv_level = null;
    target.tv_money = null;
    target.iv_choose = null;
    target.rl = null;
  }
}
