/*
 * Wires the three TextViews of an address row into an AddressAdapter.ViewHolder and later clears
 * them; the holder's constructor reaches bind here through ButterKnife.bind(this, view). Each
 * lookup goes through findRequiredView and castView, so a layout without one of the ids fails at
 * bind time with the quoted field description in the error.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_address_tv_city_district, "field 'tv_city_district'");
    target.tv_city_district = finder.castView(view, R.id.adapter_address_tv_city_district, "field 'tv_city_district'");
    view = finder.findRequiredView(source, R.id.adapter_address_tv_key, "field 'tv_key'");
    target.tv_key = finder.castView(view, R.id.adapter_address_tv_key, "field 'tv_key'");
    view = finder.findRequiredView(source, R.id.adapter_address_tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.adapter_address_tv_distance, "field 'tv_distance'");
  }

  /**
   * Nulls the same three fields that bind filled, so the holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_city_district = null;
    target.tv_key = null;
    target.tv_distance = null;
  }
}
