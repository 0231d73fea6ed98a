/*
 * Looks up the name and website TextViews of a company row and stores them in
 * CompanyAdapter.ViewHolder when the holder calls ButterKnife.bind. A missing id fails with an
 * error that names the field.
 */
package com.fenvoto.xiuhu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class CompanyAdapter$ViewHolder$$ViewBinder<T extends CompanyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_company_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.adapter_company_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.adapter_company_tv_website, "field 'tv_website'");
    target.tv_website = finder.castView(view, R.id.adapter_company_tv_website, "field 'tv_website'");
  }

  /**
   * Clears both references that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_website = null;
  }
}
