package com.fenvoto.xiuhu.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs initDate().
 * mHandler delivers on the main thread to handlerCallback.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Activity context;
    protected Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return handlerCallback(msg);
            }
        });
        loadViewLayout();
        ButterKnife.bind(this);
        initDate();
    }

    protected abstract void loadViewLayout();

    protected abstract void initDate();

    protected boolean handlerCallback(Message msg) {
        return false;
    }
}
