/*
 * Binds ChangeNickNameActivity's save control, nickname entry field and back image by id, casting
 * each view to its field's type. unbind nulls the same three fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class ChangeNickNameActivity$$ViewBinder<T extends ChangeNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail at that view instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.activity_change_nick_name_tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.activity_change_nick_name_tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.activity_change_nick_name_et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.activity_change_nick_name_et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.activity_change_nick_name_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_change_nick_name_iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.tv_save = null;
    target.et_nickname = null;
    target.iv_back = null;
  }
}
