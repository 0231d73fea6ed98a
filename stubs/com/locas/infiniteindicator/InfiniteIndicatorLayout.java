/*
 * Stand-in for the com.locas.infiniteindicator banner (not served here): only what this app calls.
 * A support ViewPager over the added sliders (endless when infinite: page p shows slider p % n) with a
 * CircleIndicator at the bottom, and a Handler that turns the page every interval once started.
 */
package com.locas.infiniteindicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.locas.infiniteindicator.indicator.CircleIndicator;
import com.locas.infiniteindicator.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class InfiniteIndicatorLayout extends RelativeLayout {

    private static final int LOOPS = 200;

    private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
    private final ViewPager pager;
    private final CircleIndicator indicator;
    private final SliderAdapter adapter = new SliderAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean infinite;
    private boolean autoScroll;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < count ? next : firstItem(), next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(context, null);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position % sliders.size());
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        addView(indicator);
        setIndicatorPosition();
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        notifyDataChange();
    }

    public void removeAllSliders() {
        sliders.clear();
        notifyDataChange();
    }

    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
        indicator.setCount(sliders.size());
        indicator.setCurrent(0);
        pager.setCurrentItem(firstItem(), false);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        notifyDataChange();
    }

    /** Puts the dots at the bottom centre. */
    public void setIndicatorPosition() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setLayoutParams(params);
    }

    public CircleIndicator getPagerIndicator() {
        return indicator;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scroller);
        handler.postDelayed(scroller, interval);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }

    private int firstItem() {
        return infinite && sliders.size() > 1 ? sliders.size() * (LOOPS / 2) : 0;
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infinite && sliders.size() > 1 ? sliders.size() * LOOPS : sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position % sliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
