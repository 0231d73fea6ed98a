/*
 * Gives BaseFragment the fragment_mall layout to show; initData is empty, so the screen loads no
 * data and sets no listeners.
 */
package com.fenvoto.xiuhu.fragment;

import android.os.Bundle;
import android.view.View;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseFragment;

public class MallFragment extends BaseFragment {

    @Override
    protected View loadViewLayout(Bundle saveInstanceState) {
        return getLayoutById(R.layout.fragment_mall);
    }

    @Override
    protected void initData() {

    }
}
