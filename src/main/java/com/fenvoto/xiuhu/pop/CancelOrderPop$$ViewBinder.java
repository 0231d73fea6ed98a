/*
 * Binds a CancelOrderPop's confirm and cancel text views from the given source and clears both on
 * unbind; a missing ID makes binding fail with that field's name.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class CancelOrderPop$$ViewBinder<T extends CancelOrderPop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_cancel_order_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.pop_cancel_order_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.pop_cancel_order_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_cancel_order_tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target) {
    target.tv_sure = null;
    target.tv_cancle = null;
  }
}
