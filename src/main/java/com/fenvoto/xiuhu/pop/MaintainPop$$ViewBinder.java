/*
 * Binds the maintain popup's single confirm text view by id into MaintainPop.tv_sure. unbind
 * clears that field so the popup no longer references the view.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MaintainPop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.MaintainPop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.pop_maintain_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.pop_maintain_tv_sure, "field 'tv_sure'");
  }

  @Override public void unbind(T target)
  {
    target.tv_sure = null;
  }
}
