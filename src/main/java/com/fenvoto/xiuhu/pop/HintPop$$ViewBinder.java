/*
 * Binds the hint popup's confirm text, two choice icons and two user-type rows by id from the
 * source into a HintPop. unbind nulls those five fields.
 */
package com.fenvoto.xiuhu.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class HintPop$$ViewBinder<T extends com.fenvoto.xiuhu.pop.HintPop> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // Every lookup here is required, so a layout missing any of these ids stops bind at that
    // point. Fields later in the sequence then stay unassigned.
    view = finder.findRequiredView(source, R.id.pop_hint_tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.pop_hint_tv_sure, "field 'tv_sure'");
    view = finder.findRequiredView(source, R.id.pop_hint_iv_choose2, "field 'iv_choose2'");
    target.iv_choose2 = finder.castView(view, R.id.pop_hint_iv_choose2, "field 'iv_choose2'");
    view = finder.findRequiredView(source, R.id.pop_hint_ll_vip_user, "field 'll_vip_user'");
    target.ll_vip_user = finder.castView(view, R.id.pop_hint_ll_vip_user, "field 'll_vip_user'");
    view = finder.findRequiredView(source, R.id.pop_hint_iv_choose1, "field 'iv_choose1'");
    target.iv_choose1 = finder.castView(view, R.id.pop_hint_iv_choose1, "field 'iv_choose1'");
    view = finder.findRequiredView(source, R.id.pop_hint_ll_personage_user, "field 'll_personage_user'");
    target.ll_personage_user = finder.castView(view, R.id.pop_hint_ll_personage_user, "field 'll_personage_user'");
  }

  /**
   * After this the target's five view fields are null again. The popup's click handling reads the
   * icons, so unbind belongs after the popup's last use.
   */
  @Override public void unbind(T target)
  {
    target.tv_sure = null;
    target.iv_choose2 = null;
    target.ll_vip_user = null;
    target.iv_choose1 = null;
    target.ll_personage_user = null;
  }
}
