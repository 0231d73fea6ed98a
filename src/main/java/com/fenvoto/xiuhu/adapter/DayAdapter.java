/*
 * Shows a list of strings, one per row of R.layout.adapter_day, each written into the row's tv_day
 * TextView through a ButterKnife-bound holder.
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

public class DayAdapter extends MyBaseAdapter<String, DayAdapter.ViewHolder> {

    public DayAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.adapter_day);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void setData(ViewHolder holder, int position, String item) {
        // Concatenating with an empty string turns a null item into the text "null" rather than an
        // empty field.
        holder.tv_day.setText(""+item);
    }

    class ViewHolder {
        @Bind(R.id.adapter_day_tv_day)
        protected TextView tv_day;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
