/*
 * Sets the bank card info layout and declares seven view fields that its matching ViewBinder fills
 * by id; it attaches no listeners and loads no data.
 */
package com.fenvoto.xiuhu.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

public class BankCardInfoActivity extends BaseActivity {
    /**
     * The fields are protected rather than private so the binder in the same package can assign
     * them directly.
     */
    @Bind(R.id.activity_bank_card_info_tv_service_agreement)
    protected TextView tv_service_agreement;
    @Bind(R.id.activity_bank_card_info_tv_next)
    protected TextView tv_next;
    @Bind(R.id.activity_bank_card_info_et_phone)
    protected EditText et_phone;
    @Bind(R.id.activity_bank_card_info_tv_id_card)
    protected TextView tv_id_card;
    @Bind(R.id.activity_bank_card_info_tv_name)
    protected TextView tv_name;
    @Bind(R.id.activity_bank_card_info_tv_bank_name)
    protected TextView tv_bank_name;
    @Bind(R.id.activity_bank_card_info_iv_back)
    protected ImageView iv_back;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bank_card_info);
    }

    @Override
    protected void initDate() {

    }


}
