/*
 * Stand-in for the com.locas.library pull-to-refresh widget (not served here): only what this app calls.
 * A vertical LinearLayout holding the refreshable view. Dragging down past 60dp while the view is at its
 * top (or up while at its bottom) and letting go calls the listener, as the mode allows; a ProgressBar
 * shows at that end until onRefreshComplete().
 */
package com.locas.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar headerBar, footerBar;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float startY;
    private int pulling; // 1 from the start (down), -1 from the end (up), 0 none

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
        headerBar = new ProgressBar(context);
        footerBar = new ProgressBar(context);
        refreshableView = createRefreshableView(context);
        addRefreshableView(refreshableView, wrap(headerBar), wrap(footerBar));
    }

    private static View wrap(ProgressBar bar) {
        bar.setVisibility(GONE);
        FrameLayout holder = new FrameLayout(bar.getContext());
        holder.addView(bar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
        return holder;
    }

    protected abstract T createRefreshableView(Context context);

    /** Lays out the view with the two indicators above and below it. */
    protected void addRefreshableView(T view, View header, View footer) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Whether the view can't scroll further in direction (-1 up, 1 down). */
    protected boolean isReadyForPull(int direction) {
        return !refreshableView.canScrollVertically(direction);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerBar.setVisibility(GONE);
        footerBar.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkPull(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && pulling != 0 && Math.abs(ev.getY() - startY) >= threshold) {
            refresh(pulling == 1);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
        }
        return mode != Mode.DISABLED;
    }

    private boolean checkPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0 && !refreshing
                && mode != Mode.DISABLED) {
            float dy = ev.getY() - startY;
            if (dy > touchSlop && isReadyForPull(-1)) {
                pulling = 1;
            } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPull(1)) {
                pulling = -1;
            }
        }
        return pulling != 0;
    }

    private void refresh(boolean fromStart) {
        refreshing = true;
        (fromStart ? headerBar : footerBar).setVisibility(VISIBLE);
        if (listener2 != null) {
            if (fromStart) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        } else if (listener != null) {
            listener.onRefresh(this);
        }
    }
}
