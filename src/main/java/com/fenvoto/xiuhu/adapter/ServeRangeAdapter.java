/*
 * Lists service ranges, each with its name, its door service fee and a two-state icon driven by
 * the bean's isType() flag. A tap on a row posts a ChooseServeRange event carrying that range's ID
 * on the default EventBus. Any selection change is left to whatever subscribes to that event.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.ChooseServeRange;
import com.fenvoto.xiuhu.bean.ServeRange;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ServeRangeAdapter extends MyBaseAdapter<ServeRange, ServeRangeAdapter.ViewHolder> {
    public ServeRangeAdapter(Context context, List<ServeRange> data) {
        super(context, data, R.layout.adapter_serve_range);
    }

    @Override
    protected void setData(ViewHolder holder, int position, final ServeRange bean) {
        // The fee comes from getCost() as it stands, joined to the name with three spaces.
        holder.tv_range_des.setText(bean.getRangeName() + "   上门服务费¥" + bean.getCost());
        // The adapter only reflects isType() in the icon and never changes the flag itself.
        if (bean.isType())
            holder.iv_is_choose.setImageResource(R.mipmap.adapter_maintain_address2);
        else
            holder.iv_is_choose.setImageResource(R.mipmap.adapter_maintain_address1);
        // The tap changes neither the bean nor the icon; it only posts the ID, so the icon changes
        // only when the data is changed elsewhere and this row is filled again.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseServeRange csr = new ChooseServeRange();
                csr.setId(bean.getID());
                EventBus.getDefault().post(csr);
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.adapter_serve_range_iv_is_choose)
        protected ImageView iv_is_choose;
        @Bind(R.id.adapter_serve_range_tv_range_des)
        protected TextView tv_range_des;
        @Bind(R.id.adapter_serve_range_ll)
        protected LinearLayout ll;
    }
}
