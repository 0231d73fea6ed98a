/*
 * Backs a list whose rows use the adapter_vip_show layout, each with a round head image, name,
 * contact text, five level images and three device images. Items are typed as the imported T class
 * from the utility library. getViewHolder wraps each row view in a ViewHolder, and setData is
 * called with that holder, the row position and its item.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.locas.library.utils.T;
import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;

import java.util.List;

/**
 * The type argument here is the imported class T, not a type parameter of this class.
 */
public class VipShowAdapter extends MyBaseAdapter<T, VipShowAdapter.ViewHolder>{

    public VipShowAdapter(Context context, List<T> list) {
        super(context, list, R.layout.adapter_vip_show);
    }

    @Override
    protected void setData(ViewHolder holder, int position, T item) {
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        @Bind(R.id.adapter_vip_show_tv_name) protected TextView tv_name;
        @Bind(R.id.adapter_vip_show_tv_contanct) protected TextView tv_contanct;
        @Bind(R.id.adapter_vip_show_iv_level1) protected ImageView iv_level1;
        @Bind(R.id.adapter_vip_show_iv_level2) protected ImageView iv_level2;
        @Bind(R.id.adapter_vip_show_iv_level3) protected ImageView iv_level3;
        @Bind(R.id.adapter_vip_show_iv_level4) protected ImageView iv_level4;
        @Bind(R.id.adapter_vip_show_iv_level5) protected ImageView iv_level5;
        @Bind(R.id.adapter_vip_show_iv_device_img1) protected ImageView iv_device_img1;
        @Bind(R.id.adapter_vip_show_iv_device_img2) protected ImageView iv_device_img2;
        @Bind(R.id.adapter_vip_show_iv_device_img3) protected ImageView iv_device_img3;
        @Bind(R.id.adapter_vip_show_civ_head) protected CircleImageView civ_head;
        /**
         * The eleven annotated fields are bound as soon as the holder is built, so they are ready
         * before setData uses them.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
