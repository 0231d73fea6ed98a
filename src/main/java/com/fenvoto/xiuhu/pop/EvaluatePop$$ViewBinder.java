/*
 * Binds the evaluate popup's three text views into an EvaluatePop. bind looks each view up by id
 * in the source and assigns it to the target field, and unbind clears the same three fields.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class EvaluatePop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.EvaluatePop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent and castView converts the view to the field's
    // type. The quoted field name only labels those failure messages.
    view = finder.findRequiredView(source, R.id.pop_evaluate_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_evaluate_tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.pop_evaluate_tv_ablum, "field 'tv_ablum'");
    target.tv_ablum = finder.castView(view, R.id.pop_evaluate_tv_ablum, "field 'tv_ablum'");
    view = finder.findRequiredView(source, R.id.pop_evaluate_tv_photo, "field 'tv_photo'");
    target.tv_photo = finder.castView(view, R.id.pop_evaluate_tv_photo, "field 'tv_photo'");
  }

  @Override public void unbind(T target)
  {
    target.tv_cancle = null;
    target.tv_ablum = null;
    target.tv_photo = null;
  }
}
