/*
 * Binds and clears the three view fields of a ServeRangeAdapter row holder. bind looks up each id
 * in the source, casts the view and stores it, and unbind sets all three fields back to null.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ServeRangeAdapter$ViewHolder$$ViewBinder<T extends ServeRangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so the serve range row layout must contain all
   * three ids. castView fails if a view's type is incompatible with its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_serve_range_iv_is_choose, "field 'iv_is_choose'");
    target.iv_is_choose = finder.castView(view, R.id.adapter_serve_range_iv_is_choose, "field 'iv_is_choose'");
    view = finder.findRequiredView(source, R.id.adapter_serve_range_tv_range_des, "field 'tv_range_des'");
    target.tv_range_des = finder.castView(view, R.id.adapter_serve_range_tv_range_des, "field 'tv_range_des'");
    view = finder.findRequiredView(source, R.id.adapter_serve_range_ll, "field 'll'");
    target.ll = finder.castView(view, R.id.adapter_serve_range_ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.iv_is_choose = null;
    target.tv_range_des = null;
    target.ll = null;
  }
}
