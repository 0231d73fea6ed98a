/*
 * Copies five views from the inflated layout into WebViewActivity's protected fields and clears
 * them again. bind looks up each id on source through the finder, casts the view to the field's
 * declared type and assigns it, and unbind sets all five fields to null.
 */
package com.fenvoto.xiuhu.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is absent, so the
        // layout must contain every one of these five ids.
        view = finder.findRequiredView(source, R.id.web_aty_back, "field 'back'");
        target.back = finder.castView(view, R.id.web_aty_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.web_aty_close, "field 'close'");
        target.close = finder.castView(view, R.id.web_aty_close, "field 'close'");
        view = finder.findRequiredView(source, R.id.web_aty_title, "field 'title'");
        target.title = finder.castView(view, R.id.web_aty_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.web_loading_bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.web_loading_bar, "field 'bar'");
        view = finder.findRequiredView(source, R.id.web_pull_refresh_webview, "field 'pullwebview'");
        target.pullwebview =
                finder.castView(view, R.id.web_pull_refresh_webview,
                        "field 'pullwebview'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.close = null;
        target.title = null;
        target.bar = null;
        target.pullwebview = null;
    }
}
