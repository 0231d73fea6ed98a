/*
 * Shows a list of strings in rows of R.layout.adapter_hour, writing each one into the row's hour
 * TextView, which is held in the field tv_day.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;

import java.util.List;

public class HourAdapter extends MyBaseAdapter<String, HourAdapter.ViewHolder> {


    public HourAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.adapter_hour);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void setData(ViewHolder holder, int position, String item) {
        // The item goes to setText as it is, so a null entry shows as an empty field, unlike
        // DayAdapter's string concatenation.
        holder.tv_day.setText(item);
    }

    class ViewHolder {
        @Bind(R.id.adapter_hour_tv_hour)
        protected TextView tv_day;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
