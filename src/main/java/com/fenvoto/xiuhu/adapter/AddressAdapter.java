/*
 * Shows a list of Address2 entries in rows of R.layout.adapter_address. MyBaseAdapter gets the
 * list and the layout, asks getViewHolder for a ButterKnife-bound holder per row view and calls
 * setData to fill it. setData writes city plus district and the key, and turns a numeric distance
 * string in metres into a metre or kilometre label.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.Address2;

import java.text.DecimalFormat;
import java.util.List;

public class AddressAdapter extends MyBaseAdapter<Address2, AddressAdapter.ViewHolder> {


    public AddressAdapter(Context context, List<Address2> datas) {
        super(context, datas, R.layout.adapter_address);
    }

    /**
     * Reads item fields straight into the holder's TextViews.
     */
    @Override
    protected void setData(ViewHolder holder, int position, Address2 item) {
        // City and district are joined with no separator between them.
        holder.tv_city_district.setText(item.getCity() + item.getDistrict());
        holder.tv_key.setText(item.getKey());
        // A null or empty distance leaves tv_distance as it is; any other value must parse as a
        // float, since Float.parseFloat throws NumberFormatException otherwise and nothing here
        // catches it.
        if (!TextUtils.isEmpty(item.getDistance())){
            float distance = Float.parseFloat(item.getDistance());
            // From 1000 up the value is divided by 1000 and shown with one decimal, so "1530"
            // gives "1.5千米"; below 1000 it is rounded to whole metres, so "999.6" gives "1000米".
            if (distance >= 1000){
                DecimalFormat decimalFormat=new DecimalFormat("#0.0");
                String p=decimalFormat.format(distance/1000);
                holder.tv_distance.setText(p+"千米");
            }else {
                DecimalFormat decimalFormat=new DecimalFormat("#0");
                String p=decimalFormat.format(distance);
                holder.tv_distance.setText(p+"米");
            }

        }

    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        @Bind(R.id.adapter_address_tv_city_district)
        protected TextView tv_city_district;
        @Bind(R.id.adapter_address_tv_key)
        protected TextView tv_key;
        @Bind(R.id.adapter_address_tv_distance)
        protected TextView tv_distance;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
