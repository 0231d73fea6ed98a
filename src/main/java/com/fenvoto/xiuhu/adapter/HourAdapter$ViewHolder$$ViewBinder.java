/*
 * Binds the view with id adapter_hour_tv_hour into HourAdapter.ViewHolder's field tv_day when
 * ButterKnife.bind runs, failing with that field named if the id is absent; unbind sets it back to
 * null.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class HourAdapter$ViewHolder$$ViewBinder<T extends HourAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_hour_tv_hour, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.adapter_hour_tv_hour, "field 'tv_day'");
  }

  @Override public void unbind(T target) {
    target.tv_day = null;
  }
}
