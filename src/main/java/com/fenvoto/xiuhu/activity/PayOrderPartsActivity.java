/*
 * Shows the cost breakdown of an order from Intent extras, computes the amount due from the order
 * type and whether the visit fee is still unpaid, and lets the user pay it from the account
 * balance or offline. The balance path hands orderId and allCost to InputPayInsertActivity. The
 * offline path signs and posts a JSON request on a worker thread, and the reply comes back as a
 * message to handlerCallback. A successful reply posts Back11 on EventBus, which this activity
 * receives in onEventMainThread and then closes. EventBus registration starts in initDate and ends
 * in onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class PayOrderPartsActivity extends BaseActivity {

    @Bind(R.id.activity_pay_order_parts_rl_parts_money)
    protected RelativeLayout rl_parts_money;
    @Bind(R.id.activity_pay_order_parts_rl_go_home_money)
    protected RelativeLayout rl_go_home_money;
    @Bind(R.id.activity_pay_order_parts_tv_go_home_money)
    protected TextView tv_go_home_money;
    @Bind(R.id.activity_pay_order_parts_tv_sure_pay)
    protected TextView tv_sure_pay;
    @Bind(R.id.activity_pay_order_parts_tv_all_money)
    protected TextView tv_all_money;
    @Bind(R.id.activity_pay_order_parts_tv_pay_money)
    protected TextView tv_pay_money;
    @Bind(R.id.activity_pay_order_parts_iv_agree2)
    protected ImageView iv_agree2;
    @Bind(R.id.activity_pay_order_parts_ll_agree2)
    protected LinearLayout ll_agree2;
    @Bind(R.id.activity_pay_order_parts_iv_agree1)
    protected ImageView iv_agree1;
    @Bind(R.id.activity_pay_order_parts_ll_agree1)
    protected LinearLayout ll_agree1;
    @Bind(R.id.activity_pay_order_parts_tv_parts_money)
    protected TextView tv_parts_money;
    @Bind(R.id.activity_pay_order_parts_tv_fix_money)
    protected TextView tv_fix_money;
    @Bind(R.id.activity_pay_order_parts_tv_visit_money)
    protected TextView tv_visit_money;
    @Bind(R.id.activity_pay_order_parts_tv_visit_money_status)
    protected TextView tv_visit_money_status;
    @Bind(R.id.activity_pay_order_parts_iv_back)
    protected ImageView iv_back;
    private String orderId = "";
    private String type = "";
    /**
     * Amount to pay, used both as the displayed total and in the offline request and its
     * signature; it stays empty when type is not "1", "2" or "3".
     */
    private String allCost = "";
    /**
     * True selects balance payment, false selects offline; only ll_agree1 and ll_agree2 change it.
     */
    private boolean isAccountBalance = true;//默认账户余额
    protected ProgressHUD mProgressHUD;
    /**
     * When true the visit fee is shown as pending and RangeCost is added into the total.
     */
    private boolean noFirstPayment = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay_order_parts);
    }

    @Override
    protected void initDate() {
        EventBus.getDefault().register(this);
        noFirstPayment = getIntent().getBooleanExtra("NoFirstPayment", false);
        orderId = getIntent().getStringExtra("orderId");
        // A null or unknown type runs none of the branches below, leaving allCost empty and
        // tv_pay_money with its layout text.
        type = getIntent().getStringExtra("type");
        // Type "1" shows neither parts nor go-home rows: with ScoreCost "50" and RangeCost "20"
        // the total is "70.00" when pending, or the raw "50" when paid.
        if ("1".equals(type)) {
            rl_parts_money.setVisibility(View.GONE);
            rl_go_home_money.setVisibility(View.GONE);
            if (noFirstPayment) {
                tv_visit_money_status.setText("（待支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FFF47130"));
                // Double.valueOf throws if an extra is missing or not numeric; "#0.00" keeps at
                // least one integer digit and two decimals, so 0.5 becomes "0.50".
                tv_pay_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost"))));
                allCost = new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")));
            } else {
                tv_visit_money_status.setText("（已支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FF3C3C3C"));
                tv_pay_money.setText("¥" + getIntent().getStringExtra("ScoreCost"));
                allCost = getIntent().getStringExtra("ScoreCost");
            }
        } else if ("2".equals(type)) {
            rl_parts_money.setVisibility(View.VISIBLE);
            rl_go_home_money.setVisibility(View.GONE);
            if (noFirstPayment) {
                tv_visit_money_status.setText("（待支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FFF47130"));
                tv_pay_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("AccessoryCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost"))));
                allCost = new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("AccessoryCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")));
            } else {
                tv_visit_money_status.setText("（已支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FF3C3C3C"));
                tv_pay_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("AccessoryCost"))));
                allCost = new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("AccessoryCost")));
            }
        } else if ("3".equals(type)) {
            rl_parts_money.setVisibility(View.GONE);
            rl_go_home_money.setVisibility(View.VISIBLE);
            if (noFirstPayment) {
                tv_visit_money_status.setText("（待支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FFF47130"));
                tv_pay_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost"))));
                allCost = new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")));
            } else {
                tv_visit_money_status.setText("（已支付）");
                tv_visit_money_status.setTextColor(Color.parseColor("#FF3C3C3C"));
                tv_pay_money.setText("¥" + new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost"))));
                allCost = new DecimalFormat("#0.00").format(Double.valueOf(getIntent().getStringExtra("ScoreCost")) + Double.valueOf(getIntent().getStringExtra("RangeCost")));
            }
        }
        // The detail rows show the extras as passed, without formatting, unlike the computed
        // total.
        tv_fix_money.setText("¥" + getIntent().getStringExtra("ScoreCost"));
        tv_visit_money.setText("¥" + getIntent().getStringExtra("RangeCost"));
        tv_parts_money.setText("¥" + getIntent().getStringExtra("AccessoryCost"));
        tv_go_home_money.setText("¥" + getIntent().getStringExtra("RangeCost"));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_sure_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance path sends no request here; it always passes type "2" onward,
                // whatever this screen's type is.
                if (isAccountBalance) {
                    Intent intent = new Intent(context, InputPayInsertActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "2");
                    intent.putExtra("allCost", allCost);
                    startActivity(intent);
                } else {
                    // The request runs off the main thread; the progress dialog shown next is
                    // cancelled in handlerCallback on success or error.
                    new Thread(payOfflineRunnable).start();
                    mProgressHUD = ProgressHUD.show(context, "支付中...", true);
                }
            }
        });
        // Selecting balance swaps the two check icons; a click when balance is already selected
        // does nothing.
        ll_agree1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isAccountBalance) {
                    iv_agree1.setImageResource(R.mipmap.activity_register2);
                    iv_agree2.setImageResource(R.mipmap.activity_register1);
                    isAccountBalance = true;
                }
            }
        });
        // Mirrors ll_agree1, switching the selection to offline payment.
        ll_agree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAccountBalance) {
                    iv_agree1.setImageResource(R.mipmap.activity_register1);
                    iv_agree2.setImageResource(R.mipmap.activity_register2);
                    isAccountBalance = false;
                }
            }
        });
    }

    /**
     * Request tag passed to OKdoPost and compared with the "num" value of each reply, so only
     * replies to this request are acted on.
     */
    private int FIRST_DATA = 1;



    Runnable payOfflineRunnable = new Runnable() {
        @Override
        public void run() {
            // The signature input joins allCost, "1", orderId, time, token, userId, device id,
            // version and app key with "|"; changing the order or any value changes Sign, and the
            // same values are sent in the JSON body.
            String input = allCost + "|1|"
                    + orderId + "|"
                    + MyApplication.timeCurrent + "|"
                    + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|"
                    + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;
            String Sign = MD5.getMD5Str(input);
            // A failure while building the JSON is only printed, and no request is sent.
            try {
                JSONObject params = new JSONObject();
                params.put("OrderGUID", orderId);
                params.put("Amount", allCost);
                params.put("UserID", AppConfig.getAppConfig("userId"));
                params.put("Token", AppConfig.getAppConfig("token"));
                params.put("Uuid", MyApplication.deviceid);
                params.put("Angent", "1");
                params.put("Version", SystemTool.getAppVersionName(MyApplication._context) + "");
                params.put("Time", MyApplication.timeCurrent);
                params.put("Sign", Sign);
                PostStringBuilder postStringBuilder = OkHttpUtils.postString();
                postStringBuilder.mediaType(MyApplication.jsonMediaType).content(params.toString());
                OkHttp.OKdoPost(Constant.CUSTOMER_ORDER_PAY_BY_OFFLINE_URL, mHandler, postStringBuilder, FIRST_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Both results cancel the dialog; success shows a toast and posts Back11, error shows the
     * "msg" string from the reply, and every message is still passed to the base handler.
     */
    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_success:
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle data1 = msg.getData();
                if (FIRST_DATA == data1.getInt("num")) {
                    T.showShort(context, "支付成功");
                    EventBus.getDefault().post(new Back11());
                }
                break;
            case OkHttp.ok_error:
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                Bundle data2 = msg.getData();
                if (FIRST_DATA == data2.getInt("num")) {
                    String message = data2.getString("msg");
                    T.showShort(context, message);
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    /**
     * Finishes on any Back11 event, including the one this activity posts after a successful
     * offline payment.
     */
    public void onEventMainThread(Back11 msg) {
        finish();
    }
    /**
     * Undoes the registration made in initDate so EventBus no longer delivers events to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
    }
}
