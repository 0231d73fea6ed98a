/*
 * Sets the bank card chooser layout, whose list and back image are bound into listview and iv_back
 * by the matching view binder.
 */
package com.fenvoto.xiuhu.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;

public class ChooseBankCardActivity extends BaseActivity {

    @Bind(R.id.activity_choose_bank_card_listview)
    protected ListView listview;
    @Bind(R.id.activity_choose_bank_card_iv_back)
    protected ImageView iv_back;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_bank_card);
    }

    @Override
    protected void initDate() {
    }
}
