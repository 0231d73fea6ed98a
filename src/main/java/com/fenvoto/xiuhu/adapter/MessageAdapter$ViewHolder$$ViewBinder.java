/*
 * Copies the title and content TextViews of a message row into MessageAdapter.ViewHolder on
 * ButterKnife.bind, failing with the field named if either id is missing.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_message_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.adapter_message_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.adapter_message_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.adapter_message_tv_content, "field 'tv_content'");
  }

  /**
   * Sets both fields back to null so the holder releases the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_content = null;
  }
}
