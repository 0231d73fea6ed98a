/*
 * Shows the add-bank-card screen: loadViewLayout sets its layout, and the @Bind fields name the
 * four view ids its ViewBinder fills in.
 */
package com.fenvoto.xiuhu.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.activity_add_bank_card_tv_next)
    protected TextView tv_next;
    @Bind(R.id.activity_add_bank_card_iv_delete)
    protected ImageView iv_delete;
    @Bind(R.id.activity_add_bank_card_et_bank_number)
    protected EditText et_bank_number;
    @Bind(R.id.activity_add_bank_card_iv_back)
    protected ImageView iv_back;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_bank_card);
    }

    /**
     * Nothing is loaded or wired here, so the bound views keep what the layout gives them.
     */
    @Override
    protected void initDate() {

    }
}
