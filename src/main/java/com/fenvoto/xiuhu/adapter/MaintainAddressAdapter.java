/*
 * Lists Address entries in rows of R.layout.adapter_maintain_address and turns taps into actions.
 * Edit opens EditAddressActivity with the address id, while delete and choose-default are posted
 * on the default EventBus as DeleteAddress and SetDefaultAddress events for whatever subscriber is
 * registered. setData fills the name, phone and joined address, shows the edit controls in edit
 * mode and picks the marker image from isDefault.
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.activity.EditAddressActivity;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.Address;
import com.fenvoto.xiuhu.bean.DeleteAddress;
import com.fenvoto.xiuhu.bean.SetDefaultAddress;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MaintainAddressAdapter extends MyBaseAdapter<Address, MaintainAddressAdapter.ViewHolder> {

    public MaintainAddressAdapter(Context context, List<Address> datas) {
        super(context, datas, R.layout.adapter_maintain_address);
    }

    /**
     * item is final because the three anonymous listeners capture it; each call replaces the
     * holder's previous listeners, so its buttons act on the item bound last.
     */
    @Override
    protected void setData(ViewHolder holder, int position, final Address item) {
        holder.tv_name.setText(item.getContactsName());
        holder.tv_phone.setText(item.getContactsMobile());
        holder.tv_address.setText(item.getContactsAddress() + item.getContactsAddressDetail());

        // GONE rather than INVISIBLE, so rows outside edit mode take no space for the edit
        // controls.
        if (item.isEdit()) {
            holder.ll_edit_address.setVisibility(View.VISIBLE);
        } else {
            holder.ll_edit_address.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as default; null or any other value such as "0" selects
        // the other image, and calling equals on the literal avoids a null dereference.
        if ("1".equals(item.getIsDefault())) {
            holder.iv_is_choose.setImageResource(R.mipmap.adapter_maintain_address2);
        } else {
            holder.iv_is_choose.setImageResource(R.mipmap.adapter_maintain_address1);
        }

        holder.ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels under the extra key "addressId", so the receiving activity has to
                // read it under that same key.
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("addressId", item.getID());
                context.startActivity(intent);
            }
        });

        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAddress address = new DeleteAddress();
                address.setAddressId(item.getID());
                EventBus.getDefault().post(address);
            }
        });

        holder.ll_is_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker of an address that is already default posts nothing, so
                // subscribers only receive requests that change the default.
                if (!"1".equals(item.getIsDefault())) {
                    SetDefaultAddress address = new SetDefaultAddress();
                    address.setAddressId(item.getID());
                    EventBus.getDefault().post(address);
                }

            }
        });

    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder {
        @Bind(R.id.adapter_maintain_address_ll_edit_address)
        protected LinearLayout ll_edit_address;
        @Bind(R.id.adapter_maintain_address_ll_delete)
        protected LinearLayout ll_delete;
        @Bind(R.id.adapter_maintain_address_ll_edit)
        protected LinearLayout ll_edit;
        @Bind(R.id.adapter_maintain_address_iv_is_choose)
        protected ImageView iv_is_choose;
        @Bind(R.id.adapter_maintain_address_ll_is_choose)
        protected LinearLayout ll_is_choose;
        @Bind(R.id.adapter_maintain_address_tv_address)
        protected TextView tv_address;
        @Bind(R.id.adapter_maintain_address_tv_name)
        protected TextView tv_name;
        @Bind(R.id.adapter_maintain_address_tv_phone)
        protected TextView tv_phone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
