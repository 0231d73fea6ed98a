/*
 * Keeps the inflater and container given to onCreateView so subclasses can inflate by id without
 * receiving them. getLayoutById works only while loadViewLayout runs inside onCreateView, because
 * before that inflater is still null.
 */
package com.fenvoto.xiuhu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: loadViewLayout builds the view (usually via getLayoutById), its
 * views are bound, then initData() runs.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        context = getActivity();
        View view = loadViewLayout(savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected View getLayoutById(int layoutId) {
        // attachToRoot false: the fragment manager adds the returned view itself, while container
        // still supplies the layout params.
        return inflater.inflate(layoutId, container, false);
    }

    protected abstract View loadViewLayout(Bundle savedInstanceState);

    protected abstract void initData();
}
