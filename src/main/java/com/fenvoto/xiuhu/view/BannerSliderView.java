/*
 * Each getView call makes a new ImageView that fills its parent and passes it to the base class's
 * bindEventAndShow.
 */
package com.fenvoto.xiuhu.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.locas.infiniteindicator.slideview.BaseSliderView;

/**
 * One page of HomePageFragment's banner: a full-size picture that reacts to taps.
 */
public class BannerSliderView extends BaseSliderView {

    public BannerSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The same view is both the tap target and the image holder, so a tap anywhere on the
        // picture counts.
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
