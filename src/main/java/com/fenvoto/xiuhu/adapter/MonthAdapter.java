/*
 * Shows a list of strings as rows of the adapter_month layout, one string per row. The base class
 * is given the context, the list and the layout; this subclass supplies getViewHolder, which binds
 * the row's TextView through ButterKnife, and setData, which writes the string into it.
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

public class MonthAdapter extends MyBaseAdapter<String, MonthAdapter.ViewHolder> {
    public MonthAdapter(Context context, List<String> data) {
        super(context, data, R.layout.adapter_month);
    }

    @Override
    protected void setData(MonthAdapter.ViewHolder holder, int position, String bean) {
        // Concatenating with an empty string turns a null entry into the text "null" instead of
        // passing null to setText.
        holder.tv_day.setText(bean + "");

    }

    @Override
    protected MonthAdapter.ViewHolder getViewHolder(View view) {
        return new MonthAdapter.ViewHolder(view);
    }

    class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.adapter_minute_tv_minute)
        protected TextView tv_day;
    }
}
