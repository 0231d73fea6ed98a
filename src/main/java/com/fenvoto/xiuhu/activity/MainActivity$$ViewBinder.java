/*
 * Connects MainActivity to its views. bind looks up each required view by id and stores the radio
 * group in rg. It forwards clicks on four tab views to tab1 through tab4 and gathers four radio
 * buttons into tabs. unbind clears both fields.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvoto.xiuhu.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rg = finder.castView(finder.findRequiredView(source, R.id.home_rg, "field 'rg'"), R.id.home_rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.home_home_page, "method 'tab1'");
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap reaches tab1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_mall, "method 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_order, "method 'tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_my, "method 'tab4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab4(p0);
      }
    });
    // The array keeps the id order home_tab1 to home_tab4, so tabs[0] is the first tab that
    // MainActivity indexes.
    target.tabs = ButterKnife.Finder.arrayOf(finder.findRequiredView(source, R.id.home_tab1, "field 'tabs'"),finder.findRequiredView(source, R.id.home_tab2, "field 'tabs'"),finder.findRequiredView(source, R.id.home_tab3, "field 'tabs'"),finder.findRequiredView(source, R.id.home_tab4, "field 'tabs'"));
  }

  @Override public void unbind(T target) {
    // Only the two fields are cleared here; the click listeners set in bind stay on their views.
    target.rg = null;
    target.tabs = null;
  }
}
