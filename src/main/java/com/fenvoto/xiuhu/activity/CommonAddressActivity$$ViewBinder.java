/*
 * Binds the five views of CommonAddressActivity's layout, covering its manage icon, empty-state
 * panel, list, add button and back button, into its fields. unbind releases the same fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.locas.library.pulltorefresh.PullToRefreshListView;
import com.fenvoto.xiuhu.R;

public class CommonAddressActivity$$ViewBinder<T extends CommonAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding order does not matter here, because each field is resolved on its own by id. Any id
    // missing from the layout makes findRequiredView raise an error naming that field.
    view = finder.findRequiredView(source, R.id.activity_common_address_iv_manage, "field 'iv_manage'");
    target.iv_manage = finder.castView(view, R.id.activity_common_address_iv_manage, "field 'iv_manage'");
    view = finder.findRequiredView(source, R.id.activity_common_address_ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.activity_common_address_ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.activity_common_address_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_common_address_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_common_address_tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.activity_common_address_tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.activity_common_address_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_common_address_iv_back, "field 'iv_back'");
  }

  /**
   * Nulling every bound field releases the views the activity held, so code that runs after unbind
   * must not touch them.
   */
  @Override public void unbind(T target) {
    target.iv_manage = null;
    target.ll_no_data = null;
    target.listview = null;
    target.tv_add = null;
    target.iv_back = null;
  }
}
