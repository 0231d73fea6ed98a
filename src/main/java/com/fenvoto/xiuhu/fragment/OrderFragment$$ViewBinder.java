/*
 * Binds the views of OrderFragment's layout to its fields and clears them again. bind takes a
 * finder and a source to search, looks up each view by resource id and assigns it to the matching
 * field of the target. It has to run after the layout is inflated, or the lookups find nothing.
 * unbind drops the same references so the fragment stops holding views once its view hierarchy is
 * gone.
 */
package com.fenvoto.xiuhu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class OrderFragment$$ViewBinder<T extends com.fenvoto.xiuhu.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a required view, then casts it to the type of the field it is
   * assigned to. A missing id or a view of the wrong type makes bind fail with an error built from
   * the description string, such as "field 'tv_pay_num'". So every id here must exist in whatever
   * layout source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_tv_pay_num, "field 'tv_pay_num'");
    target.tv_pay_num = finder.castView(view, R.id.fragment_order_tv_pay_num, "field 'tv_pay_num'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_waiting_pay_num, "field 'tv_waiting_pay_num'");
    target.tv_waiting_pay_num = finder.castView(view, R.id.fragment_order_tv_waiting_pay_num, "field 'tv_waiting_pay_num'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_have_order_num, "field 'tv_have_order_num'");
    target.tv_have_order_num = finder.castView(view, R.id.fragment_order_tv_have_order_num, "field 'tv_have_order_num'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_waiting_list_num, "field 'tv_waiting_list_num'");
    target.tv_waiting_list_num = finder.castView(view, R.id.fragment_order_tv_waiting_list_num, "field 'tv_waiting_list_num'");
    // castView's result type is inferred from the assignment, so here it yields the ViewPager that
    // the field vp declares.
    view = finder.findRequiredView(source, R.id.fragment_order_vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.fragment_order_vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.fragment_order_tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_finish, "field 'iv_finish'");
    target.iv_finish = finder.castView(view, R.id.fragment_order_iv_finish, "field 'iv_finish'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.fragment_order_tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_pay, "field 'iv_pay'");
    target.iv_pay = finder.castView(view, R.id.fragment_order_iv_pay, "field 'iv_pay'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_waiting_pay, "field 'tv_waiting_pay'");
    target.tv_waiting_pay = finder.castView(view, R.id.fragment_order_tv_waiting_pay, "field 'tv_waiting_pay'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_waiting_pay, "field 'iv_waiting_pay'");
    target.iv_waiting_pay = finder.castView(view, R.id.fragment_order_iv_waiting_pay, "field 'iv_waiting_pay'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_have_order, "field 'tv_have_order'");
    target.tv_have_order = finder.castView(view, R.id.fragment_order_tv_have_order, "field 'tv_have_order'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_have_order, "field 'iv_have_order'");
    target.iv_have_order = finder.castView(view, R.id.fragment_order_iv_have_order, "field 'iv_have_order'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_waiting_list, "field 'tv_waiting_list'");
    target.tv_waiting_list = finder.castView(view, R.id.fragment_order_tv_waiting_list, "field 'tv_waiting_list'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_waiting_list, "field 'iv_waiting_list'");
    target.iv_waiting_list = finder.castView(view, R.id.fragment_order_iv_waiting_list, "field 'iv_waiting_list'");
    view = finder.findRequiredView(source, R.id.fragment_order_tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.fragment_order_tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.fragment_order_iv_all, "field 'iv_all'");
    target.iv_all = finder.castView(view, R.id.fragment_order_iv_all, "field 'iv_all'");
    // OrderFragment walks this row's children to wire tab clicks and colours, so the row must be
    // bound before setFundViewPager runs.
    view = finder.findRequiredView(source, R.id.fragment_order_llayout_row, "field 'llayout_row'");
    target.llayout_row = finder.castView(view, R.id.fragment_order_llayout_row, "field 'llayout_row'");
  }

  /**
   * Nulls exactly the eighteen fields that bind set. Fields the fragment fills itself, such as
   * mHandler or listFragments, are left alone.
   */
  @Override public void unbind(T target) {
    target.tv_pay_num = null;
    target.tv_waiting_pay_num = null;
    target.tv_have_order_num = null;
    target.tv_waiting_list_num = null;
    target.vp = null;
    target.tv_finish = null;
    target.iv_finish = null;
    target.tv_pay = null;
    target.iv_pay = null;
    target.tv_waiting_pay = null;
    target.iv_waiting_pay = null;
    target.tv_have_order = null;
    target.iv_have_order = null;
    target.tv_waiting_list = null;
    target.iv_waiting_list = null;
    target.tv_all = null;
    target.iv_all = null;
    target.llayout_row = null;
  }
}
