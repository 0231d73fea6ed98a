/*
 * Adapter over a list whose element type is T, inflating R.layout.adapter_bank_card for each row.
 * Every row view is wrapped in a ViewHolder whose fields ButterKnife fills through the generated
 * BankCardAdapter$ViewHolder$$ViewBinder.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;

import java.util.List;

public class BankCardAdapter extends MyBaseAdapter<T, BankCardAdapter.ViewHolder> {

    /**
     * The list is handed to MyBaseAdapter together with the row layout id.
     */
    public BankCardAdapter(Context context, List<T> datas) {
        super(context, datas, R.layout.adapter_bank_card);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void setData(ViewHolder holder, int position, T item) {
        
    }

    /**
     * Holds iv_choose, iv_logo, tv_bank_name and tv_bank_des; the constructor's ButterKnife.bind
     * call fills all four, and it fails if the layout lacks any of their ids.
     */
    class ViewHolder {
        @Bind(R.id.adapter_bank_card_iv_choose)
        protected ImageView iv_choose;
        @Bind(R.id.adapter_bank_card_tv_bank_des)
        protected TextView tv_bank_des;
        @Bind(R.id.adapter_bank_card_tv_bank_name)
        protected TextView tv_bank_name;
        @Bind(R.id.adapter_bank_card_iv_logo)
        protected ImageView iv_logo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
