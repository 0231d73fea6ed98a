/*
 * Stand-in for the com.locas.infiniteindicator slide (not served here): only what this app calls.
 * A subclass builds the page in getView() and hands it, with its ImageView, to bindEventAndShow().
 */
package com.locas.infiniteindicator.slideview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public abstract class BaseSliderView {

    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private final Bundle bundle = new Bundle();
    private String url;
    private int res;
    private int emptyRes;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Shown while loading and when the picture can't be loaded. */
    public BaseSliderView showImageResForEmpty(int res) {
        this.emptyRes = res;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    /** Builds a new page view on each call (the banner may show one slide on two pages at once). */
    public abstract View getView();

    /** Makes a tap on v call the slider listener, and loads the picture into target. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (scaleType == ScaleType.Fit) {
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        DrawableRequestBuilder<?> request;
        if (url != null) {
            request = Glide.with(context).load(url);
        } else {
            request = Glide.with(context).load(res);
        }
        request.placeholder(emptyRes).error(emptyRes).into(target);
    }
}
