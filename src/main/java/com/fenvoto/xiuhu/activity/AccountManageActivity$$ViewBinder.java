/*
 * Connects the views of the account management layout to the fields of an AccountManageActivity
 * through ButterKnife's ViewBinder interface. bind resolves each of thirteen view ids against the
 * source and stores the cast view in the target's field of the same name, and unbind clears those
 * same thirteen fields. The target's fields must stay visible to this class and keep the types
 * cast here, because they are assigned directly.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;

public class AccountManageActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.AccountManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a view id absent from the source layout stops binding
   * with an error carrying the quoted field description. castView then converts the found view to
   * the field's declared type, for example CircleImageView for civ_head.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn until it is cast, and it is overwritten by every
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_pay_insert, "field 'rl_pay_insert'");
    target.rl_pay_insert = finder.castView(view, R.id.activity_account_manage_rl_pay_insert, "field 'rl_pay_insert'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_tv_login_out, "field 'tv_login_out'");
    target.tv_login_out = finder.castView(view, R.id.activity_account_manage_tv_login_out, "field 'tv_login_out'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_account_safe, "field 'rl_account_safe'");
    target.rl_account_safe = finder.castView(view, R.id.activity_account_manage_rl_account_safe, "field 'rl_account_safe'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.activity_account_manage_tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_sex, "field 'rl_sex'");
    target.rl_sex = finder.castView(view, R.id.activity_account_manage_rl_sex, "field 'rl_sex'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.activity_account_manage_tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_nickname, "field 'rl_nickname'");
    target.rl_nickname = finder.castView(view, R.id.activity_account_manage_rl_nickname, "field 'rl_nickname'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_tv_invite_code, "field 'tv_invite_code'");
    target.tv_invite_code = finder.castView(view, R.id.activity_account_manage_tv_invite_code, "field 'tv_invite_code'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.activity_account_manage_tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_account, "field 'rl_account'");
    target.rl_account = finder.castView(view, R.id.activity_account_manage_rl_account, "field 'rl_account'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.activity_account_manage_civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.activity_account_manage_rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.activity_account_manage_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_account_manage_iv_back, "field 'iv_back'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no view references
   * afterwards. This list must change together with bind's list whenever a field is added or
   * removed.
   */
  @Override
  public void unbind(T target) {
    target.rl_pay_insert = null;
    target.tv_login_out = null;
    target.rl_account_safe = null;
    target.tv_sex = null;
    target.rl_sex = null;
    target.tv_nickname = null;
    target.rl_nickname = null;
    target.tv_invite_code = null;
    target.tv_account = null;
    target.rl_account = null;
    target.civ_head = null;
    target.rl_head = null;
    target.iv_back = null;
  }
}
