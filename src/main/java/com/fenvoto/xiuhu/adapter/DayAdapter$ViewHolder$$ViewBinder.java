/*
 * Binds the single day TextView of a DayAdapter row into the holder's tv_day field on
 * ButterKnife.bind, failing with the field named if the id is missing; unbind clears it.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DayAdapter$ViewHolder$$ViewBinder<T extends DayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_day_tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.adapter_day_tv_day, "field 'tv_day'");
  }

  @Override public void unbind(T target) {
    target.tv_day = null;
  }
}
