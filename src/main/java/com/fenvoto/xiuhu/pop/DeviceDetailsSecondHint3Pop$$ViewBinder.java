/*
 * Finds the recharge, repair-now and description text views of this hint pop by id and casts each
 * into its matching field. findRequiredView fails with the quoted field description when an id is
 * missing, so the layout must provide all three. unbind nulls the same fields so the pop no longer
 * references its views after teardown.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class DeviceDetailsSecondHint3Pop$$ViewBinder<T extends DeviceDetailsSecondHint3Pop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint3_tv_account_recharge, "field 'tv_account_recharge'");
    target.tv_account_recharge = finder.castView(view, R.id.pop_device_details_second_hint3_tv_account_recharge, "field 'tv_account_recharge'");
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint3_tv_now_repair, "field 'tv_now_repair'");
    target.tv_now_repair = finder.castView(view, R.id.pop_device_details_second_hint3_tv_now_repair, "field 'tv_now_repair'");
    view = finder.findRequiredView(source, R.id.pop_device_details_second_hint3_tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.pop_device_details_second_hint3_tv_des, "field 'tv_des'");
  }

  @Override public void unbind(T target) {
    target.tv_account_recharge = null;
    target.tv_now_repair = null;
    target.tv_des = null;
  }
}
