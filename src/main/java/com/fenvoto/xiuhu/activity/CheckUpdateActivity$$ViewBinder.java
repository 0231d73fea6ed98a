/*
 * Connects the update screen's five view fields to the views in its layout, and releases them
 * again. bind finds each id in the source, casts it to the field's declared type and assigns it;
 * unbind clears the same five fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class CheckUpdateActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.CheckUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All five views are required, so ButterKnife throws, naming the quoted field, if any id is
   * missing from the layout. The ids must stay in step with activity_check_update.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_check_update_tv_current_version, "field 'tv_current_version'");
    target.tv_current_version = finder.castView(view, R.id.activity_check_update_tv_current_version, "field 'tv_current_version'");
    view = finder.findRequiredView(source, R.id.activity_check_update_rl_current_version, "field 'rl_current_version'");
    target.rl_current_version = finder.castView(view, R.id.activity_check_update_rl_current_version, "field 'rl_current_version'");
    view = finder.findRequiredView(source, R.id.activity_check_update_tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.activity_check_update_tv_cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.activity_check_update_rl_clear_cache, "field 'rl_clear_cache'");
    target.rl_clear_cache = finder.castView(view, R.id.activity_check_update_rl_clear_cache, "field 'rl_clear_cache'");
    view = finder.findRequiredView(source, R.id.activity_check_update_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_check_update_iv_back, "field 'iv_back'");
  }

  /**
   * Clears every field bound above so the target stops referencing its views. A field added to
   * bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.tv_current_version = null;
    target.rl_current_version = null;
    target.tv_cache = null;
    target.rl_clear_cache = null;
    target.iv_back = null;
  }
}
