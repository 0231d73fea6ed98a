/*
 * Shows the bank-card bound screen, whose layout supplies the finish text and back image bound
 * into the two fields; initDate adds no data or listeners.
 */
package com.fenvoto.xiuhu.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

/**
 * 绑定成功
 */
public class AddBankCardSuccessActivity extends BaseActivity {
    @Bind(R.id.activity_add_bank_card_success_tv_finish)
    protected TextView tv_finish;
    @Bind(R.id.activity_add_bank_card_success_iv_back)
    protected ImageView iv_back;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_bank_card_success);
    }

    @Override
    protected void initDate() {

    }
}
