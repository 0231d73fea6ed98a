/*
 * Binds the five views of ChangeInsertActivity: the back image, the three password entry fields
 * and the confirm control. bind resolves each id against the source and casts the view to its
 * field's type. unbind nulls the same five fields so the activity no longer holds them.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChangeInsertActivity$$ViewBinder<T extends ChangeInsertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails on a missing id instead of leaving the field null, so a layout without one
    // of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.activity_change_insert_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.activity_change_insert_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.activity_change_insert_et_new_insert2, "field 'et_new_insert2'");
    target.et_new_insert2 = finder.castView(view, R.id.activity_change_insert_et_new_insert2, "field 'et_new_insert2'");
    view = finder.findRequiredView(source, R.id.activity_change_insert_et_new_insert, "field 'et_new_insert'");
    target.et_new_insert = finder.castView(view, R.id.activity_change_insert_et_new_insert, "field 'et_new_insert'");
    view = finder.findRequiredView(source, R.id.activity_change_insert_et_old_insert, "field 'et_old_insert'");
    target.et_old_insert = finder.castView(view, R.id.activity_change_insert_et_old_insert, "field 'et_old_insert'");
    view = finder.findRequiredView(source, R.id.activity_change_insert_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_change_insert_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.tv_sure = null;
    target.et_new_insert2 = null;
    target.et_new_insert = null;
    target.et_old_insert = null;
    target.iv_back = null;
  }
}
