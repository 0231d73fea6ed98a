/*
 * Binds and clears the eleven view fields of an OrderAdapter row holder. bind looks up each id in
 * the source, casts the view to the field's declared type and stores it, and unbind sets every
 * field back to null.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so every one of these eleven ids must exist in
   * the order row layout. castView then converts the found view to the field's type, failing if
   * the layout uses an incompatible widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_order_tv_tab2, "field 'tv_tab2'");
    target.tv_tab2 = finder.castView(view, R.id.adapter_order_tv_tab2, "field 'tv_tab2'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_tab1, "field 'tv_tab1'");
    target.tv_tab1 = finder.castView(view, R.id.adapter_order_tv_tab1, "field 'tv_tab1'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_money, "field 'tv_order_money'");
    target.tv_order_money = finder.castView(view, R.id.adapter_order_tv_order_money, "field 'tv_order_money'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_address, "field 'tv_order_address'");
    target.tv_order_address = finder.castView(view, R.id.adapter_order_tv_order_address, "field 'tv_order_address'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_quesition, "field 'tv_order_quesition'");
    target.tv_order_quesition = finder.castView(view, R.id.adapter_order_tv_order_quesition, "field 'tv_order_quesition'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_type_brand_version, "field 'tv_order_type_brand_version'");
    target.tv_order_type_brand_version = finder.castView(view, R.id.adapter_order_tv_order_type_brand_version, "field 'tv_order_type_brand_version'");
    view = finder.findRequiredView(source, R.id.adapter_order_iv_order_img, "field 'iv_order_img'");
    target.iv_order_img = finder.castView(view, R.id.adapter_order_iv_order_img, "field 'iv_order_img'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.adapter_order_tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.adapter_order_tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.adapter_order_tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.adapter_order_view_head, "field 'view_head'");
    // view_head is declared as a plain View, so the found view is stored without a cast step.
    target.view_head = view;
    view = finder.findRequiredView(source, R.id.adapter_order_ll_foot, "field 'll_foot'");
    target.ll_foot = finder.castView(view, R.id.adapter_order_ll_foot, "field 'll_foot'");
  }

  /**
   * Nulling every field makes the holder drop its references to the row's views; after this the
   * holder must be bound again before setData can use it.
   */
  @Override public void unbind(T target) {
    target.tv_tab2 = null;
    target.tv_tab1 = null;
    target.tv_order_money = null;
    target.tv_order_address = null;
    target.tv_order_quesition = null;
    target.tv_order_type_brand_version = null;
    target.iv_order_img = null;
    target.tv_order_status = null;
    target.tv_order_number = null;
    target.view_head = null;
    target.ll_foot = null;
  }
}
