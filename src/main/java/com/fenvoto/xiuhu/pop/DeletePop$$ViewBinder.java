/*
 * Binds the delete and cancel text views of the delete pop by id into its fields, failing with the
 * quoted field description if either is missing. unbind sets both back to null so the pop keeps no
 * view references.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DeletePop$$ViewBinder<T extends DeletePop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_delete_tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.pop_delete_tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.pop_delete_tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.pop_delete_tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target) {
    target.tv_delete = null;
    target.tv_cancle = null;
  }
}
