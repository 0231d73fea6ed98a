/*
 * Collects a repair request for a device, uploads up to three photos, and submits the order, then
 * opens the second step with the returned order id. Contact and address data come from
 * ChooseAddressActivity through onActivityResult, or from a Back9 event. Each photo is compressed
 * when large and uploaded on a worker thread; its server URL is stored when the Result event
 * arrives. The submit button validates the form and starts newOrderRunnable, which signs and posts
 * the order; the reply comes back through handlerCallback tagged with FIRST_DATA. EventBus is
 * registered in initDate and unregistered in onDestroy, and Back5 or Back10 events close the
 * screen.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.fenvoto.xiuhu.bean.Back10;
import com.fenvoto.xiuhu.bean.Back5;
import com.fenvoto.xiuhu.bean.Back9;
import com.fenvoto.xiuhu.bean.Result;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.UploadingPicturePop;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.UploadUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.fenvoto.xiuhu.view.RoundAngleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The view fields are protected rather than private so that the binder in the same package can
 * assign them.
 */
public class DeviceDetailsActivity extends BaseActivity {

    /**
     * These values are passed to OkHttp.OKdoPost and read back from the message bundle's "num"
     * key. That lets handlerCallback tell the order-submit reply (1) apart from an address reply
     * (2).
     */
    private int FIRST_DATA = 1, SECOND_DATA = 2;
    /**
     * The device_*_img fields hold the server URLs that the order is submitted with. The imagePath
     * fields hold local paths, used only to preview the photo. type names the photo slot being
     * uploaded ("1", "2" or "3"), and orderId starts empty until the first submit succeeds.
     */
    private String deviceTypeId = "", addressId = "", orderId = "", device_all_img = "", device_malfunction_img = "",
            device_accessories_img = "", imagePath1 = "", imagePath2 = "", imagePath3 = "", type = "", strAddressId = "",
            URL = "", isDefault = "0", address = "", city = "",repairType = "1",withRefrigerant="",Province="";
    /**
     * This is the file that uploadRunnable sends. It is set on the main thread just before that
     * runnable starts, and may be a compressed copy rather than the picked image.
     */
    private File file;
    @Bind(R.id.activity_device_details_iv_back)
    protected ImageView iv_back;
    @Bind(R.id.activity_device_details_ll_address)
    protected LinearLayout ll_address;
    @Bind(R.id.activity_device_details_tv_address)
    protected TextView tv_address;
    @Bind(R.id.activity_device_details_et_house_number)
    protected EditText et_house_number;
    @Bind(R.id.activity_device_details_et_name)
    protected EditText et_name;
    @Bind(R.id.activity_device_details_et_phone)
    protected EditText et_phone;
    @Bind(R.id.activity_device_details_tv_next)
    protected TextView tv_next;
    @Bind(R.id.activity_device_details_et_device_brand)
    protected EditText et_device_brand;
    @Bind(R.id.activity_device_details_et_device_name)
    protected EditText et_device_name;
    @Bind(R.id.activity_device_details_et_device_version)
    protected EditText et_device_version;
    @Bind(R.id.activity_device_details_et_refrigerant_version)
    protected EditText et_refrigerant_version;
    @Bind(R.id.activity_device_details_et_malfunction_des)
    protected EditText et_malfunction_des;
    /**
     * These three image views act both as buttons that open the picture picker and as previews of
     * the uploaded photo for slots 1, 2 and 3.
     */
    @Bind(R.id.activity_device_details_iv_device_all_img)
    protected RoundAngleImageView iv_device_all_img;
    @Bind(R.id.activity_device_details_iv_device_malfunction_img)
    protected RoundAngleImageView iv_device_malfunction_img;
    @Bind(R.id.activity_device_details_iv_device_accessories_img)
    protected RoundAngleImageView iv_device_accessories_img;
    @Bind(R.id.activity_device_details_tv_device_type)
    protected TextView tv_device_type;
    @Bind(R.id.activity_device_details_ll_refrigerant_version)
    protected LinearLayout ll_refrigerant_version;


    /**
     * A single HUD field is shared by submitting and uploading. Each new operation replaces the
     * reference, and every completion path cancels whichever HUD is current, after checking for
     * null.
     */
    protected ProgressHUD mProgressHUD;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_details);
    }

    @Override
    protected void initDate() {
        // Registration happens before any click handler exists, so Back9 and Result events can be
        // received as soon as the screen is set up. It is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        // If an extra is absent, getStringExtra returns null and replaces the "1" default.
        // Whatever value arrives here is forwarded unchanged to DeviceDetailsSecondActivity.
        repairType = getIntent().getStringExtra("type");
        withRefrigerant = getIntent().getStringExtra("type2");
        deviceTypeId = getIntent().getStringExtra("ID");
        tv_device_type.setText(getIntent().getStringExtra("TypeName"));
        setClick();
        // Only the exact string "1" shows the refrigerant row. The same check in the submit
        // handler decides whether that field is mandatory.
        if ("1".equals(withRefrigerant)){
            ll_refrigerant_version.setVisibility(View.VISIBLE);
        }else {
            ll_refrigerant_version.setVisibility(View.GONE);
        }
    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseAddressActivity.class);

                // Request code 1 is also used for camera slot 1. onActivityResult tells them apart
                // by resultCode: 2 means an address was chosen, while RESULT_OK means a photo was
                // taken.
                startActivityForResult(intent, 1);
            }
        });
        iv_device_all_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number passed (1, 2 or 3) identifies the photo slot. The matching slot
                // appears again as type "1", "2" or "3" when the upload result is displayed.
                new UploadingPicturePop(context, 1, "选择图片").show();
            }
        });
        iv_device_malfunction_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 2, "选择图片").show();
            }
        });
        iv_device_accessories_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 3, "选择图片").show();
            }
        });
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is picked without expecting a result here. The choice comes back
                // asynchronously as a Back9 event.
                Intent intent = new Intent(context, ChooseAddress3Activity.class);
                startActivity(intent);
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in form order and stop at the first empty field, so only one
                // message is shown per tap. Text consisting only of spaces counts as filled,
                // because TextUtils.isEmpty does not trim.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    T.showShort(context, "请先输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    T.showShort(context, "请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    T.showShort(context, "请先输入所在地区");
                    return;
                }
                if (TextUtils.isEmpty(et_device_brand.getText().toString())) {
                    T.showShort(context, "请先输入设备品牌");
                    return;
                }
                if (TextUtils.isEmpty(et_device_name.getText().toString())) {
                    T.showShort(context, "请先输入设备名称");
                    return;
                }
                if (TextUtils.isEmpty(et_device_version.getText().toString())) {
                    T.showShort(context, "请先输入设备型号");
                    return;
                }
                // The refrigerant model is required only when the screen was opened with type2
                // equal to "1". Otherwise it is sent as whatever the hidden field contains.
                if ("1".equals(withRefrigerant)&&TextUtils.isEmpty(et_refrigerant_version.getText().toString())) {
                    T.showShort(context, "请先输入制冷剂型号");
                    return;
                }
                // Photos are not checked, so an order can be submitted with empty image URLs.
                if (TextUtils.isEmpty(et_malfunction_des.getText().toString())) {
                    T.showShort(context, "请先描述设备问题");
                    return;
                }
                // The network call runs off the main thread. Its outcome comes back as an
                // ok_success or ok_error message to handlerCallback, which dismisses this HUD.
                new Thread(newOrderRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "提交中...", true);
            }
        });
    }

    @Override
    protected boolean handlerCallback(Message msg) {
        switch (msg.what) {
            case OkHttp.ok_error:
                Bundle bun0 = msg.getData();
                // An error message is shown only for the order request. The HUD is cancelled for
                // any failed request.
                if (FIRST_DATA == bun0.getInt("num")) {
                    String error0 = bun0.getString("msg");
                    T.showShort(context, error0);
                }
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                break;
            case OkHttp.ok_success:
                Bundle bun1 = msg.getData();
                // On success the order id is read from the response's Content object.
                if (FIRST_DATA == bun1.getInt("num")) {
                    String result = (String) msg.obj;
                    try {
                        // A body without a Content object throws JSONException here. A Content
                        // object without OrderGUID leaves orderId empty, because optString returns
                        // "" for a missing key.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("Content");
                        orderId = jsonObject.optString("OrderGUID");
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort(context, "提交失败");
                        if (mProgressHUD != null) {
                            mProgressHUD.cancel();
                        }
                        // break leaves the switch, so no navigation happens and the superclass
                        // handler still runs.
                        break;
                    }
                    T.showShort(context, "提交成功");
                    Intent intent = new Intent(context, DeviceDetailsSecondActivity.class);
                    intent.putExtra("type",repairType);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("DeviceType",deviceTypeId);
                    intent.putExtra("City", city);
                    // The region and the house number are concatenated with no separator. For
                    // example, region "Area A" and house number "12" are sent as "Area A12".
                    intent.putExtra("Address", tv_address.getText().toString()+et_house_number.getText().toString());
                    startActivity(intent);
                    // This activity is not finished here. It stays open until a Back5 or Back10
                    // event arrives.
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                }else if (SECOND_DATA == bun1.getInt("num")){
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("Content");
                        addressId = jsonObject.optString("ID");
                        new Thread(newOrderRunnable).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return super.handlerCallback(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2 distinguishes the address picker from camera slot 1, which shares request
        // code 1 but returns RESULT_OK.
        if (requestCode == 1 && resultCode == 2) {
            addressId = data.getStringExtra("ID");
            et_name.setText(data.getStringExtra("ContactsName"));
            et_phone.setText(data.getStringExtra("ContactsMobile"));
            tv_address.setText(data.getStringExtra("ContactsAddress"));
            et_house_number.setText(data.getStringExtra("ContactsAddressDetail"));
            // Focus moves to the brand field because the contact and address fields above it have
            // just been filled.
            et_device_brand.setFocusable(true);
            et_device_brand.setFocusableInTouchMode(true);
            et_device_brand.requestFocus();
            city = data.getStringExtra("ContactsCity");
            Province = data.getStringExtra("ContactsProvince");
        }
        // 10/20/30 为相册选图, 1/2/3 为拍照; 超过1MB的图片先压缩再上传
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, even if the picker returns more than one.
                imagePath1 = select_result.get(0);
                type = "1";
                file = new File(imagePath1);
                // The division is integer division on the byte length before conversion to float.
                // A 1,572,864-byte file gives 1536 and is compressed; a 1,049,599-byte file gives
                // 1024 and is sent as is, because the test is strictly greater than.
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath1);
                    // file now points to the saved compressed bitmap. imagePath1 still names the
                    // original, so the preview shows the uncompressed image.
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                // type and file must both be set before the thread starts, because uploadRunnable
                // reads these shared fields when it runs.
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 1) {
                // For a camera result the path comes from BitmapUtil rather than from the intent,
                // so data is not read in this branch.
                imagePath1 = BitmapUtil.getPath();
                type = "1";
                file = new File(imagePath1);
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath1);
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 20) {
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                imagePath2 = select_result.get(0);
                type = "2";
                file = new File(imagePath2);
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath2);
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 2) {
                imagePath2 = BitmapUtil.getPath();
                type = "2";
                file = new File(imagePath2);
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath2);
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 30) {
                ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
                imagePath3 = select_result.get(0);
                type = "3";
                file = new File(imagePath3);
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath3);
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 3) {
                imagePath3 = BitmapUtil.getPath();
                type = "3";
                file = new File(imagePath3);
                float size = file.length() / 1024;
                if (size > 1024) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(imagePath3);
                    file = BitmapUtil.saveBitmap(bitmap);
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            }
        }
    }

    /**
     * Sets the region text along with city and province. addressId is left unchanged, so the ID
     * from an earlier ChooseAddressActivity result is still sent with the order.
     */
    public void onEventMainThread(Back9 event) {
        tv_address.setText(event.getAddress());
        city = event.getCity();
        address = event.getAddress();
        Province = event.getProvince();
    }

    /**
     * The HUD is cancelled before the response is inspected, so it closes whether the upload
     * succeeded or failed.
     */
    public void onEventMainThread(Result event) {
        if (mProgressHUD != null) {
            mProgressHUD.cancel();
        }
        // getUrl holds the raw JSON response. An empty value counts as a failure, and nothing is
        // stored or previewed.
        if (TextUtils.isEmpty(event.getUrl())) {
            T.showShort(context, "图片上传失败");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(event.getUrl()).getJSONObject("Content");
                T.showShort(context, "图片上传成功");
                // getType decides which slot receives the returned URL. A type other than "1", "2"
                // or "3" reports success but changes nothing.
                if ("1".equals(event.getType())) {
                    device_all_img = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath1).into(iv_device_all_img);
                } else if ("2".equals(event.getType())) {
                    device_malfunction_img = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath2).into(iv_device_malfunction_img);
                } else if ("3".equals(event.getType())) {
                    device_accessories_img = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath3).into(iv_device_accessories_img);
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showShort(context, "图片上传失败");
            }
        }
    }

    /**
     * Back5 and Back10 both close this screen, which remains open under
     * DeviceDetailsSecondActivity after a successful submit.
     */
    public void onEventMainThread(Back5 event) {
       finish();
    }

    public void onEventMainThread(Back10 event) {
        finish();
    }

    /**
     * Runs on a worker thread and reads the EditText contents from there. It uses the current
     * values of addressId, orderId and the three image URLs, so a resubmit after a success sends
     * the earlier OrderGUID.
     */
    Runnable newOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // 签名: 各字段以 | 拼接后取MD5
            String signInput = addressId
                    + "|1|"
                    + tv_address.getText().toString()
                    + "|"
                    + et_house_number.getText().toString()
                    + "|"
                    + city
                    + "|"
                    + et_phone.getText().toString()
                    + "|"
                    + et_name.getText().toString()
                    + "|"
            + Province
                    + "|"
                    + et_refrigerant_version.getText().toString()
                    + "|"
                    + et_device_brand.getText().toString()
                    + "|"
                    + et_device_version.getText().toString()
                    + "|"
                    + et_device_name.getText().toString()
                    + "|"
                    + device_all_img
                    + "|"
                    + deviceTypeId
                    + "|"
                    + device_malfunction_img
                    + "|"
                    + et_malfunction_des.getText().toString()
                    + "|"
                    + orderId
                    + "|"
                    + device_accessories_img
                    + "|"
                    + MyApplication.timeCurrent+"|"
                    +AppConfig.getAppConfig("token")+"|"
            + AppConfig.getAppConfig("userId")+"|"
+MyApplication.deviceid+"|"+SystemTool.getAppVersionName(MyApplication._context)+"|"+MyApplication.appKey;
            // The signed fields follow a fixed order that differs from the JSON key order, and a
            // literal "1" follows addressId. The sign covers appKey, which is not sent, as well as
            // the time, token, userId, device id and version that are also placed in the body.
            // Changing any value or position changes the digest.
            String sign = MD5.getMD5Str(signInput);
            JSONObject jsonObject = new JSONObject();
            try {
                // On the first submit OrderGUID is the empty string. After a successful reply it
                // is the id returned by the server.
                jsonObject.put("OrderGUID", orderId);
                jsonObject.put("DeviceType", deviceTypeId);
                jsonObject.put("AddressID", addressId);
                jsonObject.put("ContactsName", et_name.getText().toString());
                jsonObject.put("ContactsCity", city);
                jsonObject.put("ContactsProvince", Province);
                jsonObject.put("ContactsAddress", tv_address.getText().toString());
                jsonObject.put("ContactsAddressDetail", et_house_number.getText().toString());
                jsonObject.put("ContactsMobile", et_phone.getText().toString());
                jsonObject.put("DeViceBrand", et_device_brand.getText().toString());
                jsonObject.put("DeviceName", et_device_name.getText().toString());
                jsonObject.put("DeviceModel", et_device_version.getText().toString());
                jsonObject.put("Cryogen", et_refrigerant_version.getText().toString());
                jsonObject.put("FaultDescription", et_malfunction_des.getText().toString());
                jsonObject.put("DevicePic", device_all_img);
                jsonObject.put("ErrorPic", device_malfunction_img);
                jsonObject.put("OtherPic", device_accessories_img);
                jsonObject.put("UserID",AppConfig.getAppConfig("userId"));
                jsonObject.put("Token",AppConfig.getAppConfig("token"));
                jsonObject.put("Uuid",MyApplication.deviceid);
                jsonObject.put("Angent","1");
                jsonObject.put("Version",SystemTool.getAppVersionName(MyApplication._context)+"");
                // Time must be the same timeCurrent value that went into signInput.
                jsonObject.put("Time",MyApplication.timeCurrent);
                jsonObject.put("Sign",sign);
            // The body is posted as a JSON string using the application's JSON media type. Any
            // exception while building it is only printed, which leaves the submit HUD showing.
            PostStringBuilder builder = OkHttpUtils.postString();
                builder.mediaType(MyApplication.jsonMediaType).content(jsonObject.toString());
                // The reply is delivered to mHandler tagged FIRST_DATA, which routes it to the
                // order branch of handlerCallback.
                OkHttp.OKdoPost(Constant.ORDER_NEW_ORDER_FIRST_URL, mHandler,builder,FIRST_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Uploads the shared file for the slot in type. No result is handled here; the HUD cancel and
     * URL storage happen in onEventMainThread(Result).
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            UploadUtil.uploadFile(file, type, Constant.FILE_UPLOAD_ORDER_PIC_URL);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is required to match the register call in initDate. Without it EventBus
        // would keep a reference to the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
