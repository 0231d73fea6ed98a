/*
 * Binds the single TextView of a MonthAdapter row holder. bind looks up the view by id in the
 * given source, casts it and stores it in tv_day, and unbind sets that field back to null.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MonthAdapter$ViewHolder$$ViewBinder<T extends MonthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_minute_tv_minute, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.adapter_minute_tv_minute, "field 'tv_day'");
  }

  @Override public void unbind(T target) {
    target.tv_day = null;
  }
}
