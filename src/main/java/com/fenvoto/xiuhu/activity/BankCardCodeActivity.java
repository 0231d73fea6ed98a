/*
 * Shows the bank card code screen; loadViewLayout sets the layout whose next button, code input,
 * phone text, back image and get-code text fill the five @Bind fields.
 */
package com.fenvoto.xiuhu.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

/**
 * 银行卡验证
 */
public class BankCardCodeActivity extends BaseActivity {
    @Bind(R.id.activity_bank_card_code_tv_next)
    protected TextView tv_next;
    @Bind(R.id.activity_bank_card_code_et_code)
    protected EditText et_code;
    @Bind(R.id.activity_bank_card_code_tv_phone)
    protected TextView tv_phone;
    @Bind(R.id.activity_bank_card_code_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_bank_card_code_tv_get_code)
    protected TextView tv_get_code;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bank_card_code);
    }

    /**
     * Left empty, so this class sets no text and no listeners on the bound views.
     */
    @Override
    protected void initDate() {

    }
}
