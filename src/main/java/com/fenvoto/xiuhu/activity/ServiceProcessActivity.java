/*
 * Shows the service-process layout with a single back button; iv_back, bound from the layout,
 * closes the screen when tapped.
 */
package com.fenvoto.xiuhu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

public class ServiceProcessActivity extends BaseActivity {

    @Bind(R.id.activity_service_process_iv_back)
    protected ImageView iv_back;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_service_process);
    }

    @Override
    protected void initDate() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
