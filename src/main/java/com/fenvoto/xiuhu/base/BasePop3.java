/*
 * Base for full-screen popups: the constructor inflates a layout into a PopupWindow and binds the
 * subclass's annotated views to it, and the show methods then open it at the center, the
 * bottom-right or the top. Each show variant sets a transparent background and an animation, shows
 * the window, and installs a dismiss listener that undoes its own visual effect. That effect is
 * either a tinted mask view or a dimmed activity window. Every call replaces the dismiss listener,
 * so only the most recent variant's cleanup runs. Subclasses handle clicks through the
 * OnClickListener they must implement.
 */
package com.fenvoto.xiuhu.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;

/**
 * Pop基类3
 */
public abstract class BasePop3 implements View.OnClickListener {
    /**
     * Must be an Activity rather than any Context, because show() and showCenter() dim its window
     * through getWindow().
     */
    protected Activity mContext;
    protected PopupWindow popupWindow;
    protected View baseView;
    /**
     * Set only by the masked show variants when they are given a non-null view;
     * showPopuWindowBottom reads it on dismiss, so it keeps the last mask passed.
     */
    protected View mask;

    public BasePop3(Activity context, int layout) {
        mContext = context;
        baseView = LayoutInflater.from(mContext).inflate(layout, null);
        // Both dimensions are MATCH_PARENT, so the window spans the screen and the inflated
        // layout's own arrangement places its visible content.
        popupWindow = new PopupWindow(baseView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE shrinks the popup when the soft keyboard opens, so input fields in the
        // layout stay above the keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must come after inflation, because ButterKnife looks up the subclass's annotated
        // fields inside baseView.
        ButterKnife.bind(this, baseView);
    }

    /* 居中展示，带遮罩 */
    public void showPopuWindowCenter(final View mask) {
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The transparent drawable keeps the layout's own look while giving the window a non-null
        // background, which PopupWindow uses to react to outside touches and the back key.
        popupWindow.setBackgroundDrawable(dw);
        if (mask != null) {
            this.mask = mask;
            // Tinting the caller's mask view with R.color.mask makes a dimmed backdrop without
            // touching window attributes.
            mask.setBackgroundColor(MyApplication.resources().getColor(R.color.mask));
        }
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        //设置获取焦点，不然无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        //如果窗口存在，则更新
        popupWindow.update();
        //popup消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mask != null) {
                    mask.setBackgroundColor(MyApplication.resources().getColor(R.color.transparent));
                }
            }
        });
    }

    /* 右下角展示，带遮罩 */
    public void showPopuWindow(final View mask) {
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        if (mask != null) {
            this.mask = mask;
            mask.setBackgroundColor(MyApplication.resources().getColor(R.color.mask));
        }
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        //设置获取焦点，不然无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(baseView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        //如果窗口存在，则更新
        popupWindow.update();
        //popup消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mask != null) {
                    mask.setBackgroundColor(MyApplication.resources().getColor(R.color.transparent));
                }
            }
        });
    }


    /* 右下角展示，不带遮罩 */
    public void showPopuWindow() {
        // Passing null skips the tint, and the installed listener then has nothing to reset.
        showPopuWindow(null);
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置窗口变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Alpha 0.6 dims the whole activity window behind the popup. Only the listener below
        // restores 1f, so if another show variant replaces that listener before dismissal, the
        // activity stays dimmed.
        lp.alpha = 0.6f;
        mContext.getWindow().setAttributes(lp);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        //设置获取焦点，不然无法点击
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(baseView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        //如果窗口存在，则更新
        popupWindow.update();
        //popup消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //pop消失，背景变亮
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    /* 居中展示，背景变暗 */
    public void showCenter() {
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置窗口变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.6f;
        mContext.getWindow().setAttributes(lp);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Unlike the other variants, outside touches are ignored and the window takes no focus, so
        // tapping outside does not close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        //如果窗口存在，则更新
        popupWindow.update();
        //popup消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //pop消失，背景变亮
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow,显示在顶部
     */
    public void showPopuWindowBottom(View parent) {
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOutsideTouchable(true);
        //设置获取焦点，不然无法点击
        popupWindow.setFocusable(true);
        // The popup is anchored to the caller's parent view with Gravity.TOP, so it appears at the
        // top despite the method name.
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        //如果窗口存在，则更新
        popupWindow.update();
        //popup消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This variant takes no mask, so it resets the field left by an earlier masked
                // show, if there was one.
                if (mask != null) {
                    mask.setBackgroundColor(MyApplication.resources().getColor(R.color.transparent));
                }
            }
        });
    }

}
