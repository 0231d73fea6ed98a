/*
 * Shows one repair order's details and offers a single action button whose current label decides
 * whether it deletes the order, confirms the repair or opens payment. initDate reads the order id,
 * a "type" mode and a query string from the Intent, starts the detail request on a background
 * thread and wires the buttons. The three Runnables send the same signed GET parameters and differ
 * only in URL and in the number that tags the reply. handlerCallback dispatches on that number:
 * the detail reply fills the views and stores the costs for the payment screen, while the delete
 * and confirm replies close the screen and post an event carrying the query. The activity stays
 * registered with EventBus from initDate until onDestroy.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back11;
import com.fenvoto.xiuhu.bean.Back7;
import com.fenvoto.xiuhu.bean.Back8;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderInfo3Activity extends BaseActivity
{

	// 返回
	@Bind(R.id.activity_order_info_iv_back) protected ImageView iv_back;
	// 订单编号
	@Bind(R.id.activity_order_info_tv_order_number) protected TextView tv_order_number;
	// 订单状态
	@Bind(R.id.activity_order_info_tv_order_status) protected TextView tv_order_status;
	// 服务范围
	@Bind(R.id.activity_order_info_tv_service_distance) protected TextView tv_service_distance;
	// 上门费
	@Bind(R.id.activity_order_info_tv_go_home_money) protected TextView tv_go_home_money;
	// 维修费
	@Bind(R.id.activity_order_info_tv_fix_money) protected TextView tv_fix_money;
	// "¥上门费"
	@Bind(R.id.activity_order_info2_tv_money2) protected TextView tv_money2;
	// 预约时间布局，没有预约时间就隐藏
	@Bind(R.id.activity_order_info3_ll_order_time) protected LinearLayout ll_order_time;
	// 预约时间：XXXX-xx-xx xx:xx
	@Bind(R.id.activity_order_info_tv_order_time) protected TextView tv_order_time;
	// 联系人
	@Bind(R.id.activity_order_info_tv_contract_people_name) protected TextView tv_contract_people_name;
	// 联系人手机号
	@Bind(R.id.activity_order_info_tv_contract_people_phone) protected TextView tv_contract_people_phone;
	// 维修地址
	@Bind(R.id.activity_order_info_tv_fix_address) protected TextView tv_fix_address;
	// 设备
	@Bind(R.id.activity_order_info_tv_device_name) protected TextView tv_device_name;
	// 问题描述
	@Bind(R.id.activity_order_info_tv_quesition) protected TextView tv_quesition;
	// 维修工
	@Bind(R.id.activity_order_info_tv_fix_people_name_level) protected TextView tv_fix_people_name_level;
	// 实际问题描述
	@Bind(R.id.activity_order_info_tv_real_quesition) protected TextView tv_real_quesition;
	// 付款方式
	@Bind(R.id.activity_order_info_tv_pay_style) protected TextView tv_pay_style;
	// 配件费用描述
	@Bind(R.id.activity_order_info_tv_parts) protected TextView tv_parts;
	//  配件费用：¥xx
	@Bind(R.id.activity_order_info_tv_money) protected TextView tv_money;
	// 设备部件：
	@Bind(R.id.activity_order_info_iv_parts_img) protected ImageView iv_parts_img;
	// 总计:¥xxx
	@Bind(R.id.activity_order_info_ll_all_money) protected LinearLayout ll_all_money;
	// 总计:xxx
	@Bind(R.id.activity_order_info_tv_all_money) protected TextView tv_all_money;
	// 确认维修
	@Bind(R.id.activity_order_info_tv_sure_fix) protected TextView tv_sure_fix;
	// 标题
	@Bind(R.id.activity_order_info_tv_title) protected TextView tv_title;
	// "(待支付)"
	@Bind(R.id.activity_order_info_tv_type) protected TextView tv_type;
	// "需另行支付配件费用¥XXXX"
	@Bind(R.id.activity_order_info_tv_parts_money) protected TextView tv_parts_money;
	/**
	 * Holds the extra parts-fee notice; it is shown only when the order has parts and type is "1".
	 */
	@Bind(R.id.activity_order_info_ll_parts_money) protected LinearLayout ll_parts_money;

	// 显示用户图片的layout，没图就隐藏
	@Bind(R.id.activity_order_info_ll_is_have) protected LinearLayout ll_is_have;
	// 设备附加图片
	@Bind(R.id.activity_order_info_iv_device_accessories_img) protected ImageView iv_device_accessories_img;
	// 设备故障图片
	@Bind(R.id.activity_order_info_iv_device_malfunction_img) protected ImageView iv_device_malfunction_img;
	// 设备重点图片
	@Bind(R.id.activity_order_info_iv_device_all_img) protected ImageView iv_device_all_img;
	/**
	 * Service-side photos, filled from PicList entries whose CusOrSer is "2" and whose FileType is
	 * 1, 2 or 3 respectively.
	 */
	@Bind(R.id.activity_order_info_iv_real_fix_imgs1) protected ImageView iv_real_fix_imgs1;
	@Bind(R.id.activity_order_info_iv_real_fix_imgs2) protected ImageView iv_real_fix_imgs2;
	@Bind(R.id.activity_order_info_iv_real_fix_imgs3) protected ImageView iv_real_fix_imgs3;
	/**
	 * Which of the two layouts is visible depends on BuyMode: style1 for "1", style2 otherwise.
	 * They are toggled only when HasParts is "1".
	 */
	@Bind(R.id.activity_order_info_ll_pay_style2) protected LinearLayout ll_pay_style2;
	@Bind(R.id.activity_order_info_ll_pay_style1) protected LinearLayout ll_pay_style1;
	/**
	 * ll_parts shows the parts-cost section only for HasParts "1"; ll_parts2 holds the parts photo
	 * and is shown only if a FileType "4" service picture arrived.
	 */
	@Bind(R.id.activity_order_info_ll_parts) protected LinearLayout ll_parts;
	@Bind(R.id.activity_order_info_ll_parts2) protected LinearLayout ll_parts2;
	/**
	 * Copied from the detail reply's NoFirstPayment. It picks the (待支付)/(已支付) label and is
	 * forwarded to PayOrderPartsActivity.
	 */
	private boolean noFirstPayment;

	/**
	 * Filled from the Intent extras in initDate; type "1" opens confirmation mode and "2" opens
	 * details mode.
	 */
	private String orderId = "";
	private String type = "";
	/**
	 * Request tags: each Runnable passes one to OKdoGet, and handlerCallback reads it back from
	 * the message data key "num" to tell the replies apart, so the three values must stay
	 * distinct.
	 */
	private int FIRST_DATA = 1;
	private int SECOND_DATA = 2;
	private int THREE_DATA = 3;
	/**
	 * Not used for any request; it is only carried through to the Back7 and Back8 events.
	 */
	private String query = "";
	/**
	 * Cost strings exactly as the server sent them, stored by the detail reply so the pay button
	 * can pass them on; they stay empty until that reply arrives.
	 */
	private String RangeCost = "";
	private String ScoreCost = "";
	private String AccessoryCost = "";
	@Override 
	protected void loadViewLayout()
	{
		// 设置当前activity视图
		setContentView( R.layout.activity_order_info3);
	}
	/**
	 * Registers with EventBus first, pairing with the unregister in onDestroy. A type other than
	 * "1" or "2" leaves the layout's default title and label.
	 */
	@Override
	protected void initDate()
	{
		EventBus.getDefault().register(this);
		orderId = getIntent().getStringExtra("orderGUID");
		type = getIntent().getStringExtra("type");
		query = getIntent().getStringExtra("query");
		if ("1".equals(type)){
			tv_title.setText("确认维修");
			tv_type.setVisibility(View.VISIBLE);
		}else if ("2".equals(type)){
			tv_title.setText("订单详情");
			tv_type.setVisibility(View.GONE);
			// This label is provisional, because the detail reply rewrites the button text from
			// HasParts and type.
			tv_sure_fix.setText("删除订单");
		}
		// The request runs off the main thread, and its result comes back through mHandler into
		// handlerCallback.
		new Thread(runnable).start();
		tv_sure_fix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The click branches on the button's current text rather than on a flag, so every
				// label written here and in handlerCallback must match these strings exactly; any
				// other text makes the click do nothing.
				if ("删除订单".equals(tv_sure_fix.getText().toString())) {
					new Thread(deleteRunnable).start();
				}else if ("确认维修".equals(tv_sure_fix.getText().toString())) {
					new Thread(confirmRunnable).start();
				}else if ("支付账单".equals(tv_sure_fix.getText().toString())) {
					// "支付账单" is set only after the detail reply, so the cost fields and
					// noFirstPayment are already filled when they are passed on.
					Intent intent = new Intent(context,PayOrderPartsActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("RangeCost", RangeCost);
					intent.putExtra("ScoreCost", ScoreCost);
					intent.putExtra("AccessoryCost", AccessoryCost);
					intent.putExtra("NoFirstPayment", noFirstPayment);
					startActivity(intent);
				}
			}
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}
	/**
	 * Signs the request with the MD5 of "1", the order id, timestamp, token, user id, device id,
	 * app version and app key joined by "|" in that order. The same values, except the app key,
	 * also go out as separate parameters, and the timestamp is read from MyApplication at run
	 * time.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			String sign = MD5.getMD5Str("1|"+orderId + "|" + MyApplication.timeCurrent +  "|" +
					AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" +
					MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
			GetBuilder builders = OkHttpUtils.get();
			builders.addParams("OrderGUID", orderId);
			builders.addParams("UserID", AppConfig.getAppConfig("userId"));
			builders.addParams("Token", AppConfig.getAppConfig("token"));
			builders.addParams("Uuid", MyApplication.deviceid);
			builders.addParams("Angent", "1");
			builders.addParams("version", SystemTool.getAppVersionName(MyApplication._context)+"");
			builders.addParams("Time", MyApplication.timeCurrent);
			builders.addParams("Sign", sign);
			OkHttp.OKdoGet(Constant.ORDER_GET_ORDER_DETAIL_URL, mHandler, builders, FIRST_DATA);
		}
	};
	/**
	 * Sends the same parameters and signature as the detail request, but to the remove URL, tagged
	 * SECOND_DATA.
	 */
	Runnable deleteRunnable = new Runnable() {

		@Override
		public void run() {
			String sign = MD5.getMD5Str("1|"+orderId + "|" + MyApplication.timeCurrent +  "|" +
					AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" +
					MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
			GetBuilder builders = OkHttpUtils.get();
			builders.addParams("OrderGUID", orderId);
			builders.addParams("UserID", AppConfig.getAppConfig("userId"));
			builders.addParams("Token", AppConfig.getAppConfig("token"));
			builders.addParams("Uuid", MyApplication.deviceid);
			builders.addParams("Angent", "1");
			builders.addParams("version", SystemTool.getAppVersionName(MyApplication._context)+"");
			builders.addParams("Time", MyApplication.timeCurrent);
			builders.addParams("Sign", sign);
			OkHttp.OKdoGet(Constant.ORDER_REMOVE_ORDER_URL, mHandler, builders, SECOND_DATA);
		}
	};
	/**
	 * Sends the same parameters and signature again, to the check URL, tagged THREE_DATA.
	 */
	Runnable confirmRunnable = new Runnable() {

		@Override
		public void run() {
			String sign = MD5.getMD5Str("1|"+orderId + "|" + MyApplication.timeCurrent +  "|" +
					AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|" +
					MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey);
			GetBuilder builders = OkHttpUtils.get();
			builders.addParams("OrderGUID", orderId);
			builders.addParams("UserID", AppConfig.getAppConfig("userId"));
			builders.addParams("Token", AppConfig.getAppConfig("token"));
			builders.addParams("Uuid", MyApplication.deviceid);
			builders.addParams("Angent", "1");
			builders.addParams("version", SystemTool.getAppVersionName(MyApplication._context)+"");
			builders.addParams("Time", MyApplication.timeCurrent);
			builders.addParams("Sign", sign);
			OkHttp.OKdoGet(Constant.ORDER_CHECK_ORDER_URL, mHandler, builders, THREE_DATA);
		}
	};
	/**
	 * An error message changes nothing on screen. A success message is routed by the "num" tag its
	 * request attached, and the base class result is always returned.
	 */
	@Override
	protected boolean handlerCallback(Message msg) {
		switch(msg.what){
			case OkHttp.ok_error:
				break;
			case OkHttp.ok_success:

				Bundle data = msg.getData();
				if(FIRST_DATA == data.getInt("num")){
					String result = msg.obj.toString();
					// Any exception, such as a missing Content object or a cost string that
					// Double.valueOf cannot parse, skips the remaining view updates and is only
					// printed.
					try {
						JSONObject obj = new JSONObject(result);
						JSONObject content = obj.getJSONObject("Content");
						noFirstPayment = content.optBoolean("NoFirstPayment");
						if (noFirstPayment) {
							tv_type.setText("（待支付）");
							tv_type.setTextColor(Color.parseColor("#F47130"));
						}else{
							tv_type.setText("（已支付）");
							tv_type.setTextColor(Color.parseColor("#FF3C3C3C"));
						}
						tv_order_number.setText("订单编号："+content.optString("OrderID"));
						tv_service_distance.setText("服务范围："+content.optString("RangeName"));
						tv_go_home_money.setText("上门费¥"+ content.optString("RangeCost"));
						RangeCost = content.optString("RangeCost");
						tv_fix_money.setText("维修费¥"+content.optString("ScoreCost"));
						ScoreCost = content.optString("ScoreCost");
						// An empty TimeOfApp hides the appointment row, though its text is still
						// set below.
						if (TextUtils.isEmpty(content.optString("TimeOfApp"))){
							ll_order_time.setVisibility(View.GONE);
						}else{
							ll_order_time.setVisibility(View.VISIBLE);
						}
						tv_order_time.setText("预约时间："+content.optString("TimeOfApp"));
						tv_contract_people_name.setText(content.optString("ContactsName"));
						tv_contract_people_phone.setText(content.optString("ContactsMobile"));
						tv_fix_address.setText(content.optString("ContactsAddress"));
						tv_device_name.setText(content.optString("DeViceBrand")+"/"+content.optString("DeviceName")+"/"+content.optString("DeviceModel"));
						tv_quesition.setText("问题描述:   "+content.optString("FaultDescription"));
						tv_fix_people_name_level.setText(content.optString("ServiceMan"));
						tv_real_quesition.setText(content.optString("SerDescription"));
						tv_pay_style.setText(content.optString("BuyModeName"));//购买方式名称

						tv_parts.setText(content.optString("CostDescription"));//配件费用描述
						tv_money.setText("费用¥"+ content.optString("AccessoryCost"));
						AccessoryCost = content.optString("AccessoryCost");
						// With parts, mode "1" switches the button to payment; without parts, mode
						// "1" switches it to confirmation. The other mode always offers deletion.
						if ("1".equals(content.optString("HasParts"))){
							ll_parts.setVisibility(View.VISIBLE);

							if ("1".equals(type)){
								tv_sure_fix.setText("支付账单");
								ll_parts_money.setVisibility(View.VISIBLE);
							}else {
								tv_sure_fix.setText("删除订单");
								ll_parts_money.setVisibility(View.GONE);
							}
							if ("1".equals(content.optString("BuyMode"))) {
								ll_pay_style1.setVisibility(View.VISIBLE);
								ll_pay_style2.setVisibility(View.GONE);
								// Total with parts: for RangeCost "20", ScoreCost "35.5" and
								// AccessoryCost "12", the sum 67.5 is formatted by "#0.00" as
								// "¥67.50".
								tv_all_money.setText("¥"+new DecimalFormat("#0.00").format(Double.valueOf(content.optString("RangeCost"))+Double.valueOf(content.optString("ScoreCost"))+ Double.valueOf(content.optString("AccessoryCost"))));
							}else{
								ll_pay_style1.setVisibility(View.GONE);
								ll_pay_style2.setVisibility(View.VISIBLE);
								tv_all_money.setText("¥"+new DecimalFormat("#0.00").format(Double.valueOf(content.optString("RangeCost"))+Double.valueOf(content.optString("ScoreCost"))+ Double.valueOf(content.optString("RangeCost"))));
							}


						}else {
							// Total without parts: for RangeCost "20" and ScoreCost "35.5", the
							// sum 55.5 is formatted as "¥55.50". An empty cost string makes
							// Double.valueOf throw into the catch below.
							tv_all_money.setText("¥"+ new DecimalFormat("#0.00").format(Double.valueOf(content.optString("RangeCost"))+Double.valueOf(content.optString("ScoreCost"))));
							ll_parts_money.setVisibility(View.GONE);
							ll_parts.setVisibility(View.GONE);
							if ("1".equals(type)){
								tv_sure_fix.setText("确认维修");
							}else {
								tv_sure_fix.setText("删除订单");
							}
						}

						tv_parts_money.setText("需另行支付配件费用¥"+content.optString("AccessoryCost"));
						tv_money2.setText("¥"+content.optString("RangeCost"));

						// CusOrSer "1" entries are customer photos, where FileType 1, 2 and 3 map
						// to the whole-device, malfunction and accessories images. CusOrSer "2"
						// entries are service photos with FileType 1 to 4. A later entry with the
						// same pair reloads the same ImageView.
						JSONArray piclist = content.optJSONArray("PicList");
						if (piclist != null && piclist.length() > 0){
							for (int i=0;i<piclist.length();i++){
								JSONObject picContent = piclist.getJSONObject(i);
								if ("1".equals(picContent.optString("CusOrSer"))){
									if ("1".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_device_all_img);
									}else if ("2".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_device_malfunction_img);
									}else if ("3".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_device_accessories_img);
									}
									// Set for every customer-side entry, even when its FileType
									// matches no image.
									isHave = true;
								}else if ("2".equals(picContent.optString("CusOrSer"))){
									if ("1".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_real_fix_imgs1);
									}else if ("2".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_real_fix_imgs2);
									}else if ("3".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_real_fix_imgs3);
									}else if ("4".equals(picContent.optString("FileType"))){
										GlideUtils.Glide(context,picContent.optString("PicUrl")).into(iv_parts_img);
										isPartImg = true;
									}
								}
							}
						}
						// Both flags are fields declared below that start false and are set only
						// inside the loop above.
						if (isHave){
							ll_is_have.setVisibility(View.VISIBLE);
						}else {
							ll_is_have.setVisibility(View.GONE);
						}
						if (isPartImg){
							ll_parts2.setVisibility(View.VISIBLE);
						}else{
							ll_parts2.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (SECOND_DATA ==data.getInt("num")){
					// The delete reply shows a toast, closes this screen and posts Back7 with the
					// query received from the Intent.
					T.showShort(context,"订单已删除");
					finish();
					Back7 back7 = new Back7();
					back7.setQuery(query);
					EventBus.getDefault().post(back7);
				}else if (THREE_DATA == data.getInt("num")){
					// The confirm reply closes the screen without a toast and posts Back8 with the
					// same query.
					finish();
					Back8 back8 = new Back8();
					back8.setQuery(query);
					EventBus.getDefault().post(back8);
				}
				break;
			default:
				break;
		}
		return super.handlerCallback(msg);
	}
	private boolean isHave = false;
	private boolean isPartImg = false;
	/**
	 * EventBus calls this on the main thread whenever a Back11 is posted while the activity is
	 * registered, and it simply closes the screen.
	 */
	public void onEventMainThread(Back11 back)
	{
		finish();
	}
	/**
	 * Unregisters after the base cleanup, matching the register call in initDate, so the destroyed
	 * activity no longer receives Back11.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
