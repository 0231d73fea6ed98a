/*
 * Fills each order row from an Order and wires its two footer buttons according to the order's
 * query code. setData picks one branch by getQuery(), from "2" to "9". Each branch sets the fee
 * text and which of tv_tab1, tv_tab2 and the footer are visible. The click listeners set at the
 * end test the same code again to decide what a tap does: tv_tab2 either posts a CancleOrder event
 * on the default EventBus or starts one of four activities with the order GUID and getQuery2(),
 * while tv_tab1 acts only for code "5".
 */
package com.fenvoto.xiuhu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.activity.CheckScheduleActivity;
import com.fenvoto.xiuhu.activity.EvaluateActivity;
import com.fenvoto.xiuhu.activity.OrderInfo2Activity;
import com.fenvoto.xiuhu.activity.OrderInfo3Activity;
import com.fenvoto.xiuhu.activity.OrderInfoActivity;
import com.fenvoto.xiuhu.base.MyBaseAdapter;
import com.fenvoto.xiuhu.bean.CancleOrder;
import com.fenvoto.xiuhu.bean.Order;
import com.fenvoto.xiuhu.util.GlideUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends MyBaseAdapter<Order, OrderAdapter.ViewHolder> {
    public OrderAdapter(Context context, List<Order> data) {
        super(context, data, R.layout.adapter_order);
    }

    /**
     * Each branch sets visibility only for the views it names, so a view a branch leaves untouched
     * keeps whatever visibility it already had. A code outside "2" to "9" sets no fee text and
     * changes no button or footer visibility. The header view is hidden only on the first row,
     * which separates later rows from the one above.
     */
    @Override
    protected void setData(ViewHolder holder, final int position, final Order item) {
        //头部展示
        if (position == 0)
            holder.view_head.setVisibility(View.GONE);
        else
            holder.view_head.setVisibility(View.VISIBLE);
        //订单号
        holder.tv_order_number.setText(item.getOrderID());
        //状态
        holder.tv_order_status.setText(item.getOrderStatusName());
        //品牌机型
        if (TextUtils.isEmpty(item.getCryogen()))
            holder.tv_order_type_brand_version.setText(item.getDeViceBrand() + "／" + item.getDeviceName() + "／" + item.getDeviceModel());
        else
            holder.tv_order_type_brand_version.setText(item.getDeViceBrand() + "／" + item.getDeviceName() + "／" + item.getDeviceModel() + "／" + item.getCryogen());
        //维修问题
        holder.tv_order_quesition.setText("维修问题：" + item.getFaultDescription());
        // Address and detail are joined with no separator, so any spacing must already be in the
        // stored strings.
        holder.tv_order_address.setText("维修地址：" + item.getContactsAddress() + item.getContactsAddressDetail());
        //图片
        if (!TextUtils.isEmpty(item.getDevicePic()))
            GlideUtils.Glide(context, item.getDevicePic()).into(holder.iv_order_img);
        else
            holder.iv_order_img.setImageResource(R.mipmap.default_square);
        //费用
        if ("2".equals(item.getQuery())) {
            // Code "2" shows only the door fee and one button, tv_tab2, labelled to cancel the
            // order; its tap posts a CancleOrder event instead of opening a screen.
            holder.tv_order_money.setText("费用:　上门费¥" + item.getDoorCost());
            holder.tv_tab1.setVisibility(View.GONE);
            holder.tv_tab2.setVisibility(View.VISIBLE);
            holder.ll_foot.setVisibility(View.VISIBLE);
            holder.tv_tab2.setText("取消订单");
        } else if ("3".equals(item.getQuery())) {
            holder.tv_order_money.setText("费用:　上门费¥" + item.getDoorCost());
            holder.tv_tab1.setVisibility(View.GONE);
            holder.tv_tab2.setVisibility(View.VISIBLE);
            holder.ll_foot.setVisibility(View.VISIBLE);
            holder.tv_tab2.setText("查看进度");
        } else if ("4".equals(item.getQuery())) {
            // For code "4", the accessory fee is appended only when getAccessoryCost() is
            // non-empty. The fees are shown as their raw strings, with no parsing or rounding.
            if (TextUtils.isEmpty(item.getAccessoryCost()))
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost());
            else
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost() + ". 配件费¥" + item.getAccessoryCost());
            holder.tv_tab1.setVisibility(View.GONE);
            holder.tv_tab2.setVisibility(View.VISIBLE);
            holder.ll_foot.setVisibility(View.VISIBLE);
            holder.tv_tab2.setText("确认信息");
        } else if ("5".equals(item.getQuery())) {
            // Code "5" shows one total parsed with Double.valueOf and formatted with "#0.00". For
            // service "100", door "30" and accessory "12.5", mode "1" gives 142.50, mode "2" adds
            // the door fee twice for 160.00, and any other mode gives 130.00. Double.valueOf
            // throws if a cost it reads is null or not a number, so mode "1" needs a numeric
            // accessory cost.
            if ("1".equals(item.getBuyMode()))
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format(Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost()) + Double.valueOf(item.getAccessoryCost()))); //维修费＋上门费＋配件费
            else if ("2".equals(item.getBuyMode()))
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format(Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost()) + Double.valueOf(item.getDoorCost()))); //维修费＋2倍上门费
            else
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format(Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost())));
            // Code "5" is the only branch that shows both buttons: tv_tab1 opens the order details
            // and tv_tab2 opens the evaluation screen.
            holder.tv_tab1.setVisibility(View.VISIBLE);
            holder.tv_tab2.setVisibility(View.VISIBLE);
            holder.ll_foot.setVisibility(View.VISIBLE);
            holder.tv_tab1.setText("订单详情");
            holder.tv_tab2.setText("评价");
        } else if ("6".equals(item.getQuery())) {
            // Code "6" hides the footer without touching tv_tab2. As for codes "5", "7" and "9",
            // only mode "2" shows door cost again as the second visit fee.
            if ("1".equals(item.getBuyMode())) //加上配件费
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost() + ". 配件费¥" + item.getAccessoryCost());
            else if ("2".equals(item.getBuyMode())) //加上二次上门费
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost() + ". 二次上门费¥" + item.getDoorCost());
            else
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost());
            holder.tv_tab1.setVisibility(View.GONE);
            holder.ll_foot.setVisibility(View.GONE);
        } else if ("7".equals(item.getQuery())) {
            // Code "7" builds the same fee text as code "6"; only the footer handling below
            // differs.
            if ("1".equals(item.getBuyMode())) //加上配件费
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost() + ". 配件费¥" + item.getAccessoryCost());
            else if ("2".equals(item.getBuyMode())) //加上二次上门费
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost() + ". 二次上门费¥" + item.getDoorCost());
            else
                holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost());
            //线上支付时展示支付账单
            if (item.getIsPayByOffline() == 0) {
                // Only getIsPayByOffline() equal to 0 shows the pay-bill button. Any other value
                // takes the else branch and hides the whole footer.
                holder.tv_tab1.setVisibility(View.GONE);
                holder.tv_tab2.setVisibility(View.VISIBLE);
                holder.ll_foot.setVisibility(View.VISIBLE);
                holder.tv_tab2.setText("支付账单");
            } else {
                holder.ll_foot.setVisibility(View.GONE);
            }
        } else if ("8".equals(item.getQuery())) {
            // Code "8" ignores the buy mode and the accessory fee and always hides the footer.
            holder.tv_order_money.setText("费用:　维修费¥" + item.getServiceCost() + ". 上门费¥" + item.getDoorCost());
            holder.ll_foot.setVisibility(View.GONE);
        } else if ("9".equals(item.getQuery())) {
            // Code "9" totals the fees exactly as code "5" does, with the same parsing failure on
            // null or non-numeric costs.
            if ("1".equals(item.getBuyMode())) //加上配件费
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format((Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost()) + Double.valueOf(item.getAccessoryCost()))));
            else if ("2".equals(item.getBuyMode())) //加上二次上门费
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format((Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost()) + Double.valueOf(item.getDoorCost()))));
            else
                holder.tv_order_money.setText("费用合计:　¥" + new DecimalFormat("#0.00").format(Double.valueOf(item.getServiceCost()) + Double.valueOf(item.getDoorCost())));
            // Code "9" shows only tv_tab2, and a tap on it opens the same details screen, with the
            // same extras, that tv_tab1 opens for code "5".
            holder.tv_tab1.setVisibility(View.GONE);
            holder.tv_tab2.setVisibility(View.VISIBLE);
            holder.ll_foot.setVisibility(View.VISIBLE);
            holder.tv_tab2.setText("订单详情");
        }
        // A new listener is set on every setData call and replaces any earlier one on this view.
        // It captures the final item and position of this call, so it acts on the order shown when
        // the row was last filled.
        holder.tv_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel request goes out as a CancleOrder event carrying the order GUID, the
                // row position and getQuery2(); whatever subscribes to CancleOrder on the default
                // bus must handle the removal.
                if ("2".equals(item.getQuery())) {
                    CancleOrder cancleOrder = new CancleOrder();
                    cancleOrder.setId(item.getOrderGUID());
                    cancleOrder.setPos(position);
                    cancleOrder.setQuery(item.getQuery2());
                    EventBus.getDefault().post(cancleOrder);
                } else if ("3".equals(item.getQuery())) {
                    // The progress screen gets only the order GUID, without a query extra.
                    Intent intent = new Intent(context, CheckScheduleActivity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    context.startActivity(intent);
                } else if ("4".equals(item.getQuery())) {
                    // "type" is "1" here and "2" for the OrderInfo3Activity launches, so the
                    // receiving screens can tell which path opened them.
                    Intent intent = new Intent(context, OrderInfoActivity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    intent.putExtra("type", "1");
                    intent.putExtra("query", item.getQuery2());
                    context.startActivity(intent);
                } else if ("5".equals(item.getQuery())) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    intent.putExtra("query", item.getQuery2());
                    context.startActivity(intent);
                } else if ("7".equals(item.getQuery())) {
                    // Code "7" reaches this only while the footer is visible, that is, when
                    // getIsPayByOffline() is 0.
                    Intent intent = new Intent(context, OrderInfo2Activity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    intent.putExtra("query", item.getQuery2());
                    context.startActivity(intent);
                } else if ("9".equals(item.getQuery())) {
                    Intent intent = new Intent(context, OrderInfo3Activity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    intent.putExtra("query", item.getQuery2());
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
            }
        });
        // Only code "5" makes tv_tab1 visible, so every other code falls through with no action on
        // a tap.
        holder.tv_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("5".equals(item.getQuery())) {
                    Intent intent = new Intent(context, OrderInfo3Activity.class);
                    intent.putExtra("orderGUID", item.getOrderGUID());
                    intent.putExtra("query", item.getQuery2());
                    intent.putExtra("type", "2");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * getViewHolder returns a new holder whose constructor binds all of the row's views at once.
     */
    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Fields are non-private so the binder class in this package can assign them directly.
     * ButterKnife.bind in the constructor fills all eleven fields and throws if any id is missing
     * from the row layout.
     */
    class ViewHolder {
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.adapter_order_tv_tab2)
        protected TextView tv_tab2;
        @Bind(R.id.adapter_order_tv_tab1)
        protected TextView tv_tab1;
        @Bind(R.id.adapter_order_tv_order_money)
        protected TextView tv_order_money;
        @Bind(R.id.adapter_order_tv_order_address)
        protected TextView tv_order_address;
        @Bind(R.id.adapter_order_tv_order_quesition)
        protected TextView tv_order_quesition;
        @Bind(R.id.adapter_order_tv_order_type_brand_version)
        protected TextView tv_order_type_brand_version;
        @Bind(R.id.adapter_order_iv_order_img)
        protected ImageView iv_order_img;
        @Bind(R.id.adapter_order_tv_order_status)
        protected TextView tv_order_status;
        @Bind(R.id.adapter_order_tv_order_number)
        protected TextView tv_order_number;
        /**
         * view_head is hidden on row 0 and shown on every other row.
         */
        @Bind(R.id.adapter_order_view_head)
        protected View view_head;
        /**
         * ll_foot wraps the two buttons; hiding it removes the whole button bar for codes "6" and
         * "8", and for offline-paid code "7".
         */
        @Bind(R.id.adapter_order_ll_foot)
        protected LinearLayout ll_foot;
    }
}
