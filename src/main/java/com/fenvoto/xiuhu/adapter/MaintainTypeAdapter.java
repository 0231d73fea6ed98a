/*
 * Shows DeviceType entries in rows of R.layout.adapter_maintain_type. Each row gets its type name
 * as text and its picture, loaded from getTypePic() through GlideUtils, in the row's ImageView.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.DeviceType;
import com.fenvoto.xiuhu.util.GlideUtils;

import java.util.List;

public class MaintainTypeAdapter extends MyBaseAdapter<DeviceType, MaintainTypeAdapter.ViewHolder> {

    public MaintainTypeAdapter(Context context, List<DeviceType> datas) {
        super(context, datas, R.layout.adapter_maintain_type);
    }

    @Override
    protected void setData(ViewHolder holder, int position, DeviceType item) {
        holder.tv_device_name.setText(item.getTypeName());
        // GlideUtils.Glide takes the adapter's context and the picture value and returns an object
        // whose into call places the image in iv_device_img; a new load is started on every
        // setData call.
        GlideUtils.Glide(context, item.getTypePic()).into(holder.iv_device_img);

    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        @Bind(R.id.adapter_maintain_type_tv_device_name)
        protected TextView tv_device_name;
        @Bind(R.id.adapter_maintain_type_iv_device_img)
        protected ImageView iv_device_img;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
