/*
 * Links MessageDetailsActivity's text views and back image to layout views by id, casting each
 * found view to its field's type, and nulls all five fields on unbind.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MessageDetailsActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout missing one of these ids makes
   * binding fail instead of leaving a null field. The quoted field names appear only in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_message_details_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.activity_message_details_tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.activity_message_details_tv_message_title, "field 'tv_message_title'");
    target.tv_message_title = finder.castView(view, R.id.activity_message_details_tv_message_title, "field 'tv_message_title'");
    view = finder.findRequiredView(source, R.id.activity_message_details_tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.activity_message_details_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.activity_message_details_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.activity_message_details_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.activity_message_details_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_message_details_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_message_title = null;
    target.tv_time = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
