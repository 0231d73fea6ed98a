/*
 * Binds four views from the layout by id into MyMessageActivity's fields on bind and clears those
 * fields on unbind. Each findRequiredView call takes a description string, which ButterKnife puts
 * into the error it raises when the id is not found.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MyMessageActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_my_message_ll_no_data, "field 'll_no_data'");
    target.ll_no_data = finder.castView(view, R.id.activity_my_message_ll_no_data, "field 'll_no_data'");
    view = finder.findRequiredView(source, R.id.activity_my_message_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_my_message_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_my_message_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.activity_my_message_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.activity_my_message_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_my_message_iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field in unbind stops the activity from holding on to views after
    // unbinding; code that runs later must check these fields for null, as handlerCallback does.
    target.ll_no_data = null;
    target.listview = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
