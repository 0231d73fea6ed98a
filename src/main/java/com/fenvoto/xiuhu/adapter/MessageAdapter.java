/*
 * Shows Message2 entries in rows of R.layout.adapter_message. MyBaseAdapter receives the list and
 * the layout, and getViewHolder wraps each row view in a ButterKnife-bound holder. setData writes
 * the title and the message text into that holder.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.Message2;

import java.util.List;

public class MessageAdapter extends MyBaseAdapter<Message2, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context, List<Message2> datas) {
        super(context, datas, R.layout.adapter_message);
    }

    @Override
    protected void setData(ViewHolder holder, int position, Message2 item) {
        holder.tv_title.setText(item.getTitle());
        // The body comes from getMessage; a null title or message leaves the matching TextView
        // empty, since TextView.setText treats null as empty text.
        holder.tv_content.setText(item.getMessage());
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        @Bind(R.id.adapter_message_tv_title)
        protected TextView tv_title;
        @Bind(R.id.adapter_message_tv_content)
        protected TextView tv_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
