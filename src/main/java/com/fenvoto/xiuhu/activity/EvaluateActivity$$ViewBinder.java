/*
 * Connects the evaluation screen's twenty view fields to their layout views and disconnects them
 * again. bind looks up each required view by resource id in the given source and casts it to the
 * field's type. unbind sets every one of those same fields back to null. The two methods must stay
 * in step: a field assigned in bind but left out of unbind keeps its view reference after
 * unbinding.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * The binder works with EvaluateActivity or a subclass of it, so each target field must be
 * reachable from this package; those fields are protected and this class sits in the same package.
 */
public class EvaluateActivity$$ViewBinder<T extends com.fenvoto.xiuhu.activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before the cast assigns the view to the
    // target field.
    View view;
    view = finder.findRequiredView(source, R.id.activity_evaluate_tv_submit, "field 'tv_submit'");
    // castView turns the found view into the field's declared type. If the layout puts a different
    // widget class at this id, binding fails here rather than storing the view.
    target.tv_submit = finder.castView(view, R.id.activity_evaluate_tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_choose, "field 'iv_choose'");
    target.iv_choose = finder.castView(view, R.id.activity_evaluate_iv_choose, "field 'iv_choose'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_ll_anonymity, "field 'll_anonymity'");
    target.ll_anonymity = finder.castView(view, R.id.activity_evaluate_ll_anonymity, "field 'll_anonymity'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_img5, "field 'iv_img5'");
    target.iv_img5 = finder.castView(view, R.id.activity_evaluate_iv_img5, "field 'iv_img5'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_img4, "field 'iv_img4'");
    target.iv_img4 = finder.castView(view, R.id.activity_evaluate_iv_img4, "field 'iv_img4'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_img3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.activity_evaluate_iv_img3, "field 'iv_img3'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_img2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.activity_evaluate_iv_img2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_img1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.activity_evaluate_iv_img1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_et_des, "field 'et_des'");
    target.et_des = finder.castView(view, R.id.activity_evaluate_et_des, "field 'et_des'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.activity_evaluate_ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.activity_evaluate_tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.activity_evaluate_tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_level5, "field 'iv_level5'");
    target.iv_level5 = finder.castView(view, R.id.activity_evaluate_iv_level5, "field 'iv_level5'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_level4, "field 'iv_level4'");
    target.iv_level4 = finder.castView(view, R.id.activity_evaluate_iv_level4, "field 'iv_level4'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_level3, "field 'iv_level3'");
    target.iv_level3 = finder.castView(view, R.id.activity_evaluate_iv_level3, "field 'iv_level3'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_level2, "field 'iv_level2'");
    target.iv_level2 = finder.castView(view, R.id.activity_evaluate_iv_level2, "field 'iv_level2'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_level1, "field 'iv_level1'");
    target.iv_level1 = finder.castView(view, R.id.activity_evaluate_iv_level1, "field 'iv_level1'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.activity_evaluate_tv_name, "field 'tv_name'");
    // civ_head is cast to CircleImageView, so the layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.activity_evaluate_civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.activity_evaluate_civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.activity_evaluate_iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.activity_evaluate_iv_back, "field 'iv_back'");
  }

  /**
   * Clears exactly the twenty fields that bind set, so the target holds no view references
   * afterward; the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.tv_submit = null;
    target.iv_choose = null;
    target.ll_anonymity = null;
    target.iv_img5 = null;
    target.iv_img4 = null;
    target.iv_img3 = null;
    target.iv_img2 = null;
    target.iv_img1 = null;
    target.et_des = null;
    target.ratingBar = null;
    target.tv_order_number = null;
    target.tv_level = null;
    target.iv_level5 = null;
    target.iv_level4 = null;
    target.iv_level3 = null;
    target.iv_level2 = null;
    target.iv_level1 = null;
    target.tv_name = null;
    target.civ_head = null;
    target.iv_back = null;
  }
}
