/*
 * Shows each StartPeople item as a list row with its level name, fee, a choose-state icon and a
 * five-star score. Tapping a row posts a ChooseStartPeople event with the item's id. MyBaseAdapter
 * receives the items and the row layout, and this class overrides getViewHolder to wrap a row view
 * and setData to fill it for one position. Selection is not stored here: the tap only publishes to
 * the default EventBus, and subscribers decide what follows.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.ChooseStartPeople;
import com.fenvoto.xiuhu.bean.StartPeople;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StartPeopleAdapter extends MyBaseAdapter<StartPeople, StartPeopleAdapter.ViewHolder>{

    /**
     * Hands the list and the adapter_start_people row layout to MyBaseAdapter.
     */
    public StartPeopleAdapter(Context context, List<StartPeople> list) {
        super(context, list, R.layout.adapter_start_people);
    }

    @Override
    protected void setData(ViewHolder holder, int position, final StartPeople item) {
        // The divider above the row is hidden only on the first row. Both branches set visibility,
        // because a holder built for a later row may be reused at position 0 and would otherwise
        // keep the old state.
        if (position == 0) {
            holder.view_head_line.setVisibility(View.GONE);
        }else {
            holder.view_head_line.setVisibility(View.VISIBLE);
        }
        holder.tv_level.setText(item.getLevelName());
        // The cost is appended to a fee label and a yuan sign. A cost of 50 shows as "收费：¥50", and
        // a null cost shows the text "null".
        holder.tv_money.setText("收费：¥" + item.getCost());
        // Each call sets one of the two icons so that a reused row never keeps the previous item's
        // choose state.
        if (item.isType()) {
            holder.iv_choose.setImageResource(R.mipmap.activity_device_details_second3);
        }else {
            holder.iv_choose.setImageResource(R.mipmap.activity_device_details_second4);
        }
        // The score is compared as a string. "2" to "5" turn that many leading stars orange and
        // the rest grey; "4" gives four orange and one grey. Any other value, including "1" or
        // null, shows one orange star, as the layout does.
        if ("2".equals(item.getScore())) {
            holder.iv1.setImageResource(R.mipmap.big_start_orange);
            holder.iv2.setImageResource(R.mipmap.big_start_orange);
            holder.iv3.setImageResource(R.mipmap.big_start_grey3);
            holder.iv4.setImageResource(R.mipmap.big_start_grey3);
            holder.iv5.setImageResource(R.mipmap.big_start_grey3);
        }else if ("3".equals(item.getScore())) {
            holder.iv1.setImageResource(R.mipmap.big_start_orange);
            holder.iv2.setImageResource(R.mipmap.big_start_orange);
            holder.iv3.setImageResource(R.mipmap.big_start_orange);
            holder.iv4.setImageResource(R.mipmap.big_start_grey3);
            holder.iv5.setImageResource(R.mipmap.big_start_grey3);
        }else if ("4".equals(item.getScore())) {
            holder.iv1.setImageResource(R.mipmap.big_start_orange);
            holder.iv2.setImageResource(R.mipmap.big_start_orange);
            holder.iv3.setImageResource(R.mipmap.big_start_orange);
            holder.iv4.setImageResource(R.mipmap.big_start_orange);
            holder.iv5.setImageResource(R.mipmap.big_start_grey3);
        }else if ("5".equals(item.getScore())) {
            holder.iv1.setImageResource(R.mipmap.big_start_orange);
            holder.iv2.setImageResource(R.mipmap.big_start_orange);
            holder.iv3.setImageResource(R.mipmap.big_start_orange);
            holder.iv4.setImageResource(R.mipmap.big_start_orange);
            holder.iv5.setImageResource(R.mipmap.big_start_orange);
        }else {
            holder.iv1.setImageResource(R.mipmap.big_start_orange);
            holder.iv2.setImageResource(R.mipmap.big_start_grey3);
            holder.iv3.setImageResource(R.mipmap.big_start_grey3);
            holder.iv4.setImageResource(R.mipmap.big_start_grey3);
            holder.iv5.setImageResource(R.mipmap.big_start_grey3);
        }
        // A new listener replaces the one from any earlier item on this row. The final item is
        // captured, so a tap always reports the item shown at bind time.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id travels in the event. Receivers must look up any other details
                // themselves.
                ChooseStartPeople chooseStartPeople = new ChooseStartPeople();
                chooseStartPeople.setId(item.getID());
                EventBus.getDefault().post(chooseStartPeople);
            }
        });
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The fields are protected rather than private so that the ViewHolder binder in this package
     * can assign and clear them.
     */
    class ViewHolder {
        @Bind(R.id.adapter_start_people_iv1) protected ImageView iv1;
        @Bind(R.id.adapter_start_people_iv2) protected ImageView iv2;
        @Bind(R.id.adapter_start_people_iv3) protected ImageView iv3;
        @Bind(R.id.adapter_start_people_iv4) protected ImageView iv4;
        @Bind(R.id.adapter_start_people_iv5) protected ImageView iv5;
        @Bind(R.id.adapter_start_people_view_head_line) protected View view_head_line;
        @Bind(R.id.adapter_start_people_tv_level) protected TextView tv_level;
        @Bind(R.id.adapter_start_people_tv_money) protected TextView tv_money;
        @Bind(R.id.adapter_start_people_iv_choose) protected ImageView iv_choose;
        @Bind(R.id.adapter_start_people_rl) protected RelativeLayout rl;
        /**
         * Binding inside the constructor means every field is set as soon as getViewHolder
         * returns. If the layout lacks any bound id, construction fails.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
