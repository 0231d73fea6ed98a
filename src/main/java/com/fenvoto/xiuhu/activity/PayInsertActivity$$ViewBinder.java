/*
 * Binds the seven widgets of the pay-password screen to PayInsertActivity's fields by view id, and
 * clears them again. bind looks up each id in the given source and casts the view to the field's
 * declared type. unbind nulls the same seven fields, which is why PayInsertActivity null-checks
 * tv_get_code before applying countdown updates.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class PayInsertActivity$$ViewBinder<T extends PayInsertActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. If the layout lacks it, findRequiredView fails with an error that names
   * the quoted field. If the view found is not of the field's type, castView fails. A layout
   * change must therefore keep these ids and widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_pay_insert_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.activity_pay_insert_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_et_insert2, "field 'et_insert2'");
    target.et_insert2 = finder.castView(view, R.id.activity_pay_insert_et_insert2, "field 'et_insert2'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_et_insert1, "field 'et_insert1'");
    target.et_insert1 = finder.castView(view, R.id.activity_pay_insert_et_insert1, "field 'et_insert1'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.activity_pay_insert_tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.activity_pay_insert_et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.activity_pay_insert_et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.activity_pay_insert_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_pay_insert_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.tv_sure = null;
    target.et_insert2 = null;
    target.et_insert1 = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.et_account = null;
    target.iv_back = null;
  }
}
