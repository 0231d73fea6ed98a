/*
 * Shows a rating form for one order, loads the serviceman's details, takes up to five photos and
 * submits the evaluation. initDate reads the order GUID and query from the intent, registers with
 * EventBus and fetches details on a background thread. Replies arrive in handlerCallback and are
 * told apart by the bundle's num value. Each photo result in onActivityResult records a slot path
 * and type in shared fields, then uploadRunnable sends the file, and Result events received in
 * onEventMainThread store that slot's remote URL. Submit joins the stored URLs, signs the fields
 * and posts them, then posts a Back6 event and closes.
 */
package com.fenvoto.xiuhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.locas.library.utils.SystemTool;
import com.locas.library.utils.T;
import com.locas.library.view.CircleImageView;
import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BaseActivity;
import com.fenvoto.xiuhu.base.Constant;
import com.fenvoto.xiuhu.base.MyApplication;
import com.fenvoto.xiuhu.bean.Back6;
import com.fenvoto.xiuhu.bean.Result;
import com.fenvoto.xiuhu.database.AppConfig;
import com.fenvoto.xiuhu.pop.UploadingPicturePop;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.fenvoto.xiuhu.util.GlideUtils;
import com.fenvoto.xiuhu.util.MD5;
import com.fenvoto.xiuhu.util.OkHttp;
import com.fenvoto.xiuhu.util.PatternUtil;
import com.fenvoto.xiuhu.util.UploadUtil;
import com.fenvoto.xiuhu.view.ProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

    /**
     * Tapping this starts validation and then the submit request; see setClick.
     */
    @Bind(R.id.activity_evaluate_tv_submit)
    protected TextView tv_submit;
    @Bind(R.id.activity_evaluate_iv_choose)
    protected ImageView iv_choose;// 匿名icon
    @Bind(R.id.activity_evaluate_ll_anonymity)
    protected LinearLayout ll_anonymity;// 匿名按钮
    /**
     * iv_img1 to iv_img5 are the five photo slots. A tap opens a picker for that slot, and a
     * successful upload shows the local image in it.
     */
    @Bind(R.id.activity_evaluate_iv_img5)
    protected ImageView iv_img5;
    @Bind(R.id.activity_evaluate_iv_img4)
    protected ImageView iv_img4;
    @Bind(R.id.activity_evaluate_iv_img3)
    protected ImageView iv_img3;
    @Bind(R.id.activity_evaluate_iv_img2)
    protected ImageView iv_img2;
    @Bind(R.id.activity_evaluate_iv_img1)
    protected ImageView iv_img1;
    /**
     * Holds the text sent as Comment. The rating listener overwrites it with a preset word each
     * time the rating changes.
     */
    @Bind(R.id.activity_evaluate_et_des)
    protected EditText et_des;
    @Bind(R.id.activity_evaluate_ratingBar)
    protected RatingBar ratingBar;
    @Bind(R.id.activity_evaluate_tv_order_number)
    protected TextView tv_order_number;// 订单号
    @Bind(R.id.activity_evaluate_tv_level)
    protected TextView tv_level;// 级别
    /**
     * iv_level1 to iv_level5 show the serviceman's level; handlerCallback makes the first n
     * visible for level n.
     */
    @Bind(R.id.activity_evaluate_iv_level5)
    protected ImageView iv_level5;
    @Bind(R.id.activity_evaluate_iv_level4)
    protected ImageView iv_level4;
    @Bind(R.id.activity_evaluate_iv_level3)
    protected ImageView iv_level3;
    @Bind(R.id.activity_evaluate_iv_level2)
    protected ImageView iv_level2;
    @Bind(R.id.activity_evaluate_iv_level1)
    protected ImageView iv_level1;
    @Bind(R.id.activity_evaluate_tv_name)
    protected TextView tv_name;// 师傅名字
    @Bind(R.id.activity_evaluate_civ_head)
    protected CircleImageView civ_head;// 师傅头像
    @Bind(R.id.activity_evaluate_iv_back)
    protected ImageView iv_back;

    /**
     * Shown while an upload or the submit request runs, and cancelled by the reply or by an error.
     * One field serves both uses, so each new show replaces the reference to any earlier dialog.
     */
    protected ProgressHUD mProgressHUD;
    /**
     * These are request tags passed with each network call. They are compared with num in the
     * reply's bundle to tell the detail fetch from the submit.
     */
    private int FIRST_DATA = 1;
    private int SECOND_DATA = 2;
    /**
     * Read from the intent in initDate and used in both request signatures.
     */
    private String orderGUID = "";
    /**
     * Slot number "1" to "5" of the photo being uploaded. It is set in onActivityResult just
     * before uploadRunnable starts, so that thread reads it.
     */
    private String type = "";

    /**
     * Local paths of the chosen photos, one per slot. onEventMainThread loads the matching path
     * into its slot once the upload succeeds.
     */
    private String imagePath1 = "";
    private String imagePath2 = "";
    private String imagePath3 = "";
    private String imagePath4 = "";
    private String imagePath5 = "";

    /**
     * Server URLs returned for each slot's upload. An empty value means the slot has no uploaded
     * photo and is left out of FileUrl.
     */
    private String url1 = "";
    private String url2 = "";
    private String url3 = "";
    private String url4 = "";
    private String url5 = "";
    /**
     * Passed back unchanged in the Back6 event after a successful submit.
     */
    private String query = "";

    /**
     * The file handed to uploadRunnable: either the chosen file, or a shrunk copy when the
     * original is over 1024 KiB.
     */
    private File file;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluate);
    }

    @Override
    protected void initDate() {
        // Registering lets onEventMainThread receive Result events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        orderGUID = getIntent().getStringExtra("orderGUID");
        query = getIntent().getStringExtra("query");

        // Puts the cursor at the end when the box already holds exactly three characters, the
        // length of the longest preset comment.
        if (et_des.length() == 3) {
            et_des.setSelection(3);
        }

        setClick();
        // The detail fetch runs off the main thread; its reply comes back through mHandler tagged
        // FIRST_DATA.
        new Thread(masterInfoRunnable).start();
    }

    private void setClick() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each slot opens UploadingPicturePop with its own index 1 to 5 and the same hint text.
        iv_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 1, "您可以上传5张照片").show();
            }
        });
        iv_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 2, "您可以上传5张照片").show();
            }
        });
        iv_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 3, "您可以上传5张照片").show();
            }
        });
        iv_img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 4, "您可以上传5张照片").show();
            }
        });
        iv_img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UploadingPicturePop(context, 5, "您可以上传5张照片").show();
            }
        });

        // Maps each whole-star rating to a preset comment and puts the cursor at its end by
        // selecting the text's length. For example, 3 stars gives 一般, which is 2 characters long,
        // so setSelection(2). A rating of 0 is raised to 1, so this listener never leaves the bar
        // at zero, and a fractional rating matches no branch and leaves the text as it is.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (ratingBar.getRating() == 0) {
                    ratingBar.setRating(1);
                    et_des.setText("非常差");
                    et_des.setSelection(3);
                } else if (ratingBar.getRating() == 1) {
                    et_des.setText("非常差");
                    et_des.setSelection(3);
                } else if (ratingBar.getRating() == 2) {
                    et_des.setText("差");
                    et_des.setSelection(1);
                } else if (ratingBar.getRating() == 3) {
                    et_des.setText("一般");
                    et_des.setSelection(2);
                } else if (ratingBar.getRating() == 4) {
                    et_des.setText("好");
                    et_des.setSelection(1);
                } else if (ratingBar.getRating() == 5) {
                    et_des.setText("非常好");
                    et_des.setSelection(3);
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated to int, so a bar at 0.5 counts as unrated. The rating is
                // checked first, then that the comment is non-empty, with one message for each
                // failure.
                if ((int) ratingBar.getRating() == 0) {
                    T.showShort(context, "请先师傅评分");
                } else if (TextUtils.isEmpty(et_des.getText().toString())) {
                    T.showShort(context, "请先输入对师傅的评价");
                } else {
                    // The request runs on its own thread and the progress dialog is shown right
                    // after it starts. handlerCallback cancels the dialog on success or on
                    // ok_error.
                    new Thread(submitRunnable).start();
                    mProgressHUD = ProgressHUD.show(context, "提交中...", true);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            // Builds FileUrl from the non-empty slot URLs in slot order, with each of the first
            // four followed by $. With only url1 a and url3 c set the result is a$c$, and with
            // url1 a and url5 e it is a$e.
            String param = "";
            String md5 = "";
            JSONObject params;

            if (!TextUtils.isEmpty(url1)) {
                param = param + url1 + "$";
            }
            if (!TextUtils.isEmpty(url2)) {
                param = param + url2 + "$";
            }
            if (!TextUtils.isEmpty(url3)) {
                param = param + url3 + "$";
            }
            if (!TextUtils.isEmpty(url4)) {
                param = param + url4 + "$";
            }
            if (!TextUtils.isEmpty(url5)) {
                param = param + url5;
            }

            // Joins with | the fixed 1 (also sent as Angent), the comment, FileUrl, order GUID,
            // integer star count, time, token, user id, device id, app version and app key. The
            // same values go into the JSON body below, so changing one means changing both, and
            // the app key appears only in this string.
            md5 = "1" + "|" + et_des.getText().toString() + "|" + param + "|" + orderGUID + "|" + (int) ratingBar.getRating()
                    + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|" + AppConfig.getAppConfig("userId") + "|"
                    + MyApplication.deviceid + "|" + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;

            // The hash of that joined string is sent as Sign.
            md5 = MD5.getMD5Str(md5);
            params = new JSONObject();

            try {
                params.put("OrderGUID", orderGUID);
                // Star is sent as a string of the truncated rating, the same number that went into
                // the signed string.
                params.put("Star", "" + (int) ratingBar.getRating());
                params.put("Comment", et_des.getText().toString());
                params.put("FileUrl", param);
                params.put("UserID", AppConfig.getAppConfig("userId"));
                params.put("Token", AppConfig.getAppConfig("token"));
                params.put("Uuid", MyApplication.deviceid);
                params.put("Angent", "1");
                params.put("Version", "" + SystemTool.getAppVersionName(MyApplication._context));
                params.put("Time", MyApplication.timeCurrent);
                params.put("Sign", md5);

                PostStringBuilder builder = OkHttpUtils.postString();
                // The body is sent as a raw JSON string with the application's JSON media type,
                // and the reply comes back through mHandler tagged SECOND_DATA.
                builder.mediaType(MyApplication.jsonMediaType).content(params.toString());
                OkHttp.OKdoPost(Constant.ORDER_NEW_COMMENT_URL, mHandler, builder, SECOND_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 师傅信息
     */
    Runnable masterInfoRunnable = new Runnable() {
        @Override
        public void run() {
            // Joins with | the fixed 1, order GUID, time, token, user id, device id and app
            // version, in the order they are later added as query parameters, followed by the app
            // key, which is not sent as a parameter.
            String md5 = "1" + "|" + orderGUID + "|" + MyApplication.timeCurrent + "|" + AppConfig.getAppConfig("token") + "|"
                    + AppConfig.getAppConfig("userId") + "|" + MyApplication.deviceid + "|"
                    + SystemTool.getAppVersionName(MyApplication._context) + "|" + MyApplication.appKey;

            md5 = MD5.getMD5Str(md5);
            GetBuilder getBuilder = OkHttpUtils.get();
            getBuilder.addParams("OrderGUID", orderGUID);
            getBuilder.addParams("UserID", AppConfig.getAppConfig("userId"));
            getBuilder.addParams("Token", AppConfig.getAppConfig("token"));
            getBuilder.addParams("Uuid", MyApplication.deviceid);
            getBuilder.addParams("Angent", "1");
            getBuilder.addParams("version", "" + SystemTool.getAppVersionName(MyApplication._context));
            getBuilder.addParams("Time", MyApplication.timeCurrent);
            getBuilder.addParams("Sign", md5);
            // The reply arrives in handlerCallback tagged FIRST_DATA.
            OkHttp.OKdoGet(Constant.ORDER_GET_COMMENT_URL, mHandler, getBuilder, FIRST_DATA);
        }
    };


    @Override
    protected boolean handlerCallback(Message msg) {
        // Both requests report through here. num in the message bundle is compared with the tags
        // passed to OKdoGet and OKdoPost to see which one answered.
        switch (msg.what) {
            case OkHttp.ok_success:
                Bundle bundle = msg.getData();
                if (FIRST_DATA == bundle.getInt("num")) {
                    String response = (String) msg.obj;

                    try {
                        // Reads the Content object. A missing Content or bad JSON throws, the
                        // error is only printed, and the header views keep their current values.
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("Content");

                        tv_name.setText(jsonObject.optString("Serviceman"));
                        tv_order_number.setText(jsonObject.optString("OrderID"));

                        // Level n shows the n-star text and makes icons 1 to n visible with the
                        // rest gone; for example, ServicemanLevel 3 shows 三星 with icons 1 to 3
                        // visible and 4 to 5 gone. Any other value leaves the level views as they
                        // were.
                        if ("1".equals(jsonObject.optString("ServicemanLevel"))) {
                            tv_level.setText("一星");
                            iv_level1.setVisibility(View.VISIBLE);
                            iv_level2.setVisibility(View.GONE);
                            iv_level3.setVisibility(View.GONE);
                            iv_level4.setVisibility(View.GONE);
                            iv_level5.setVisibility(View.GONE);
                        } else if ("2".equals(jsonObject.optString("ServicemanLevel"))) {
                            tv_level.setText("二星");
                            iv_level1.setVisibility(View.VISIBLE);
                            iv_level2.setVisibility(View.VISIBLE);
                            iv_level3.setVisibility(View.GONE);
                            iv_level4.setVisibility(View.GONE);
                            iv_level5.setVisibility(View.GONE);
                        } else if ("3".equals(jsonObject.optString("ServicemanLevel"))) {
                            tv_level.setText("三星");
                            iv_level1.setVisibility(View.VISIBLE);
                            iv_level2.setVisibility(View.VISIBLE);
                            iv_level3.setVisibility(View.VISIBLE);
                            iv_level4.setVisibility(View.GONE);
                            iv_level5.setVisibility(View.GONE);
                        } else if ("4".equals(jsonObject.optString("ServicemanLevel"))) {
                            tv_level.setText("四星");
                            iv_level1.setVisibility(View.VISIBLE);
                            iv_level2.setVisibility(View.VISIBLE);
                            iv_level3.setVisibility(View.VISIBLE);
                            iv_level4.setVisibility(View.VISIBLE);
                            iv_level5.setVisibility(View.GONE);
                        } else if ("5".equals(jsonObject.optString("ServicemanLevel"))) {
                            tv_level.setText("五星");
                            iv_level1.setVisibility(View.VISIBLE);
                            iv_level2.setVisibility(View.VISIBLE);
                            iv_level3.setVisibility(View.VISIBLE);
                            iv_level4.setVisibility(View.VISIBLE);
                            iv_level5.setVisibility(View.VISIBLE);
                        }
                        // The avatar loads only when PatternUtil's test finds HeadPortrait
                        // non-empty; otherwise civ_head keeps its current image.
                        if (!PatternUtil.isEmpty(jsonObject.optString("HeadPortrait"))) {
                            GlideUtils.Glide(context, jsonObject.optString("HeadPortrait")).into(civ_head);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (SECOND_DATA == bundle.getInt("num")) {
                    // The submit succeeded: this dismisses the dialog, posts a Back6 carrying the
                    // query from the intent to any subscriber, then closes the screen.
                    if (mProgressHUD != null) {
                        mProgressHUD.cancel();
                    }
                    T.showShort(context, "评价成功");

                    Back6 back = new Back6();
                    back.setQuery(query);
                    EventBus.getDefault().post(back);

                    finish();
                }
                break;

            // On failure only the dialog is closed; the form and its stored paths and URLs stay as
            // they were.
            case OkHttp.ok_error:
                if (mProgressHUD != null) {
                    mProgressHUD.cancel();
                }
                break;
        }
        // The base class still gets every message after this handling.
        return super.handlerCallback(msg);
    }

    /**
     * EventBus calls this on the main thread for each posted Result, so views can be updated here.
     * Any result cancels the dialog first, and an empty url counts as a failed upload.
     */
    public void onEventMainThread(Result result) {
        if (mProgressHUD != null) {
            mProgressHUD.cancel();
        }
        if (TextUtils.isEmpty(result.getUrl())) {
            T.showShort(context, "图片上传失败");
        } else {
            try {
                // getUrl carries the upload response text, and its Content.Url is the server URL
                // stored for the slot.
                JSONObject jsonObject = new JSONObject(result.getUrl());
                jsonObject = jsonObject.getJSONObject("Content");
                T.showShort(context, "图片上传成功");

                // The slot is chosen by the static Result.getType. The slot image shows the local
                // file, not the server URL, and a type outside 1 to 5 stores nothing.
                if ("1".equals(Result.getType())) {
                    url1 = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath1).into(iv_img1);
                } else if ("2".equals(Result.getType())) {
                    url2 = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath2).into(iv_img2);
                } else if ("3".equals(Result.getType())) {
                    url3 = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath3).into(iv_img3);
                } else if ("4".equals(Result.getType())) {
                    url4 = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath4).into(iv_img4);
                } else if ("5".equals(Result.getType())) {
                    url5 = jsonObject.optString("Url");
                    GlideUtils.Glide(context, "file://" + imagePath5).into(iv_img5);
                }
            } catch (Exception e) {
                e.printStackTrace();
                T.showShort(context, "图片上传失败");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                imagePath1 = data.getStringArrayListExtra("select_result").get(0);
                type = "1";

                file = new File(imagePath1);
                // Shrinking is triggered when the size in whole KiB is over 1024. For example,
                // 1,049,600 bytes is 1025 KiB and is shrunk, while 1,048,576 bytes is exactly 1024
                // KiB and is sent as is.
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath1));
                }
                // file and type are set before the thread starts, because uploadRunnable reads
                // both fields when it runs.
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 1) {
                imagePath1 = BitmapUtil.getPath();
                type = "1";

                file = new File(imagePath1);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath1));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 20) {
                imagePath2 = data.getStringArrayListExtra("select_result").get(0);
                type = "2";

                file = new File(imagePath2);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath2));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 2) {
                imagePath2 = BitmapUtil.getPath();
                type = "2";

                file = new File(imagePath2);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath2));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 30) {
                imagePath3 = data.getStringArrayListExtra("select_result").get(0);
                type = "3";

                file = new File(imagePath3);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath3));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 3) {
                imagePath3 = BitmapUtil.getPath();
                type = "3";

                file = new File(imagePath3);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath3));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 40) {
                imagePath4 = data.getStringArrayListExtra("select_result").get(0);
                type = "4";

                file = new File(imagePath4);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath4));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 4) {
                imagePath4 = BitmapUtil.getPath();
                type = "4";

                file = new File(imagePath4);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath4));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 50) {
                imagePath5 = data.getStringArrayListExtra("select_result").get(0);
                type = "5";

                file = new File(imagePath5);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath5));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            } else if (requestCode == 5) {
                imagePath5 = BitmapUtil.getPath();
                type = "5";

                file = new File(imagePath5);
                if (file.length() / 1024 > 1024) {
                    file = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(imagePath5));
                }
                new Thread(uploadRunnable).start();
                mProgressHUD = ProgressHUD.show(context, "图片上传中...", true);
            }
        }
    }

    /**
     * Reads the shared file and type fields at run time and passes them with the comment-picture
     * URL to UploadUtil.uploadFile.
     */
    Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            UploadUtil.uploadFile(file, type, Constant.FILE_UPLOAD_ORDER_COMMENT_PIC_URL);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
