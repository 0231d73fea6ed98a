/*
 * Wires MyFragment's fourteen view fields to views in the inflated layout and clears them again.
 * bind looks up each id through the ButterKnife Finder and casts the result to the field's
 * declared type, one pair of calls per field. unbind sets the same fields back to null. The field
 * list here has to match the @Bind fields in MyFragment one to one.
 */
package com.fenvoto.xiuhu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, such as a root view. target is the fragment whose fields
   * are filled. A missing id makes findRequiredView throw rather than leave a field null, and the
   * quoted field text is what that error reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_my_rl_check_update, "field 'rl_check_update'");
    // castView casts to the field's declared type, so a layout view of another class fails here,
    // again with the field text in the message.
    target.rl_check_update = finder.castView(view, R.id.fragment_my_rl_check_update, "field 'rl_check_update'");
    view = finder.findRequiredView(source, R.id.fragment_my_rl_service_process, "field 'rl_service_process'");
    target.rl_service_process = finder.castView(view, R.id.fragment_my_rl_service_process, "field 'rl_service_process'");
    view = finder.findRequiredView(source, R.id.fragment_my_tv_service_phone, "field 'tv_service_phone'");
    target.tv_service_phone = finder.castView(view, R.id.fragment_my_tv_service_phone, "field 'tv_service_phone'");
    view = finder.findRequiredView(source, R.id.fragment_my_rl_call, "field 'rl_call'");
    target.rl_call = finder.castView(view, R.id.fragment_my_rl_call, "field 'rl_call'");
    view = finder.findRequiredView(source, R.id.fragment_my_rl_my_message, "field 'rl_my_message'");
    target.rl_my_message = finder.castView(view, R.id.fragment_my_rl_my_message, "field 'rl_my_message'");
    view = finder.findRequiredView(source, R.id.fragment_my_rl_my_address, "field 'rl_my_address'");
    target.rl_my_address = finder.castView(view, R.id.fragment_my_rl_my_address, "field 'rl_my_address'");
    view = finder.findRequiredView(source, R.id.fragment_my_tv_my_money, "field 'tv_my_money'");
    target.tv_my_money = finder.castView(view, R.id.fragment_my_tv_my_money, "field 'tv_my_money'");
    view = finder.findRequiredView(source, R.id.fragment_my_rl_my_wallet, "field 'rl_my_wallet'");
    target.rl_my_wallet = finder.castView(view, R.id.fragment_my_rl_my_wallet, "field 'rl_my_wallet'");
    view = finder.findRequiredView(source, R.id.fragment_my_ll_account_manage, "field 'll_account_manage'");
    target.ll_account_manage = finder.castView(view, R.id.fragment_my_ll_account_manage, "field 'll_account_manage'");
    view = finder.findRequiredView(source, R.id.fragment_my_iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.fragment_my_iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.fragment_my_tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.fragment_my_tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.fragment_my_tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.fragment_my_tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.fragment_my_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.fragment_my_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.fragment_my_civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.fragment_my_civ_head, "field 'civ_head'");
  }

  /**
   * Drops every view reference so the fragment holds no views once its layout is torn down; the
   * fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rl_check_update = null;
    target.rl_service_process = null;
    target.tv_service_phone = null;
    target.rl_call = null;
    target.rl_my_message = null;
    target.rl_my_address = null;
    target.tv_my_money = null;
    target.rl_my_wallet = null;
    target.ll_account_manage = null;
    target.iv_vip = null;
    target.tv_open = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.civ_head = null;
  }
}
