/*
 * Binds six required views of a ChangeSexPop from the given source: rl, the man, woman and cancel
 * rows, and the title text and row. On unbind it nulls all six so the popup no longer holds them.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChangeSexPop$$ViewBinder<T extends ChangeSexPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.ll_man, "field 'll_man'");
    target.ll_man = finder.castView(view, R.id.ll_man, "field 'll_man'");
    view = finder.findRequiredView(source, R.id.ll_weman, "field 'll_weman'");
    target.ll_weman = finder.castView(view, R.id.ll_weman, "field 'll_weman'");
    // The field is named cancle but its ID is ll_cancle, so a rename of either must keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.ll_cancle, "field 'cancle'");
    target.cancle = finder.castView(view, R.id.ll_cancle, "field 'cancle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
  }

  @Override public void unbind(T target) {
    target.rl = null;
    target.ll_man = null;
    target.ll_weman = null;
    target.cancle = null;
    target.tv_title = null;
    target.ll_title = null;
  }
}
