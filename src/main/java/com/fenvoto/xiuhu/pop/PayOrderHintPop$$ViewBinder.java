/*
 * Binds the pay order hint popup's pay and cancel text views by id from the source into a
 * PayOrderHintPop. A missing id or a wrong view type fails the bind, and unbind sets both fields
 * back to null.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class PayOrderHintPop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.PayOrderHintPop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.pop_pay_order_hint_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.pop_pay_order_hint_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.pop_pay_order_hint_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_pay_order_hint_tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target)
  {
    target.tv_pay = null;
    target.tv_cancle = null;
  }
}
