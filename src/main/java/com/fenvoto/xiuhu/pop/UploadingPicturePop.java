/*
 * Offers a titled popup for picking a picture from the album or taking one with the camera. Either
 * choice starts an activity for result from the owning activity and then dismisses the popup, so
 * the picture arrives in that activity's onActivityResult, not here. The number passed in tells
 * the two results apart: the camera uses number as its request code, and the album uses number
 * times ten.
 */
package com.fenvoto.xiuhu.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvoto.xiuhu.R;
import com.fenvoto.xiuhu.base.BasePop3;
import com.fenvoto.xiuhu.util.BitmapUtil;
import com.pocketapp.locas.multiimageselector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResourceType")
public class UploadingPicturePop extends BasePop3
{
	@Bind(R.id.rl)
	protected RelativeLayout rl;
	@Bind(R.id.ll_album)
	protected LinearLayout album;
	@Bind(R.id.ll_photo)
	protected LinearLayout photo;
	@Bind(R.id.ll_cancle)
	protected LinearLayout cancle;
	private Activity mContext;
	/**
	 * Base for the request codes. With number 2, a camera shot returns with code 2 and an album
	 * pick returns with code 20.
	 */
	private int number = 1;
	protected ChangeHeadImgListener2 changeHeadImgListener;
	public List<String> drr = new ArrayList<>();
	public List<Bitmap> bmp = new ArrayList<>();
	@Bind(R.id.tv_title)
	protected TextView tv_title;
	@Bind(R.id.ll_title)
	protected LinearLayout ll_title;

	public UploadingPicturePop(Activity context, int number, String title)
	{
		super(context, R.layout.pop_uploading_picture);
		this.number = number;
		mContext = context;
		album.setOnClickListener(this);
		photo.setOnClickListener(this);
		cancle.setOnClickListener(this);
		rl.setOnClickListener(this);
		ll_title.setOnClickListener(this);
		tv_title.setText(title);
	}

	public void setChangeHeadImgListener2(ChangeHeadImgListener2 changeHeadImgListener)
	{
		this.changeHeadImgListener = changeHeadImgListener;
	}

	public static final int AVATAR_EDIT = 0;
	public static final int AVATAR_UPLOAD = 1;

	/**
	 * 调用照相机
	 */
	public void photo()
	{
		// EXTRA_OUTPUT points the camera at the file from BitmapUtil.getFile, so the picture is
		// written to that file, not carried in the result data.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = BitmapUtil.getFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		mContext.startActivityForResult(intent, number);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The title row has a listener only so that its taps do nothing. Taps on rl, the
			// cancel row or either choice row dismiss the popup.
			case R.id.ll_title:
				break;
			case R.id.ll_album:
				// The activity is launched through mContext before dismiss, so the request is
				// already started when the window closes.
				choosePhoto();
				popupWindow.dismiss();
				break;
			case R.id.ll_photo:
				photo();
				popupWindow.dismiss();
				break;
			case R.id.ll_cancle:
				popupWindow.dismiss();
				break;
			case R.id.rl:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}

	//选择照片
	private void choosePhoto()
	{
		Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
		// 是否显示拍摄图片
		intent.putExtra("show_camera", false);
		// 选择模式
		intent.putExtra("select_count_mode", 0);
		// The request code is number times ten, which separates album results from camera results
		// coded with number itself. If number is 0, both codes are 0 and the two results look
		// alike.
		mContext.startActivityForResult(intent, number * 10);
	}

	/**
	 * Callback taking a Bitmap, registered through setChangeHeadImgListener2 and kept in
	 * changeHeadImgListener.
	 */
	public interface ChangeHeadImgListener2
	{
		void OnChangeHeadImg(Bitmap bitmap);
	}
}
