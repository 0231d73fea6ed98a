/*
 * Saves bitmaps as quality-100 JPEGs in a cache folder resolved by FileUtils.getSaveFile, and
 * decodes images downsampled toward 240 by 320 pixels. getSmallBitmap reads the image bounds
 * first, picks a sample size with calculateInSampleSize, then decodes. getSimeFile keeps re-saving
 * a downsampled copy until the file is no larger than about 700 KB. The static random field is
 * shared state: getFile stamps it with the current time and getPath puts it into the file name, so
 * later getPath calls reuse the last stamp.
 */
package com.fenvoto.xiuhu.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.kymjs.kjframe.utils.FileUtils;

public class BitmapUtil {

	public static String path = "zsFund/cache/updata";
	public static String random = "";

	public static Bitmap getBitmap(File file) {
		return getSmallBitmap(file.getAbsolutePath());
	}

	public static File getFile() {
		random = System.currentTimeMillis() + "";
		getPath();
		return new File(getPath());
	}

	public static String getPath() {
		File saveFile = FileUtils.getSaveFile(path, "zsFund" + random + ".jpg");
		File parentFile = saveFile.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		return saveFile.getAbsolutePath();
	}

	public static File saveBitmap(Bitmap bitmap) {
		// The file is named after the current time in milliseconds, so two saves in the same
		// millisecond write to one file.
		return saveBitmap(bitmap, System.currentTimeMillis() + "");
	}

	public static File saveBitmap(Bitmap bitmap, String name) {
		try {
			File saveFile = FileUtils.getSaveFile(path, name + ".jpg");
			File parentFile = saveFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}

			FileOutputStream out = new FileOutputStream(saveFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
			out.flush();
			out.close();
			return saveFile;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 1000 by 3000 image gives round(3000/320)=9 and round(1000/240)=4, so 4 is
		// used. Taking the smaller ratio keeps the result at or near the requested size. Images
		// already within bounds keep 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}
		return inSampleSize;
	}

	public static Bitmap getSmallBitmap(String filepath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);

		// 设置BitmapOptions的采样率（缩放比例）
		options.inSampleSize = calculateInSampleSize(options, 240, 320);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
		if (bitmap == null) {
			options.inBitmap = null;
			bitmap = BitmapFactory.decodeFile(filepath, options);
			if (bitmap != null) {

				// Because of integer division, this triggers from 1025 KB (1,049,600 bytes). The
				// bitmap is then saved and reloaded through this method.
				if (getBitmapSize(bitmap) / 1024 > 1024) {
					// When the JPEG can't be written, the bitmap is kept as it is.
					File saved = saveBitmap(bitmap);
					if (saved != null) {
						bitmap = getSmallBitmap(saved.getAbsolutePath());
					}
				}else{
					return bitmap;
				}
			}
		}
		return bitmap;

	}

	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap value) {
		// 兼容之前版本：getRowBytes() * getHeight()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return value.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return value.getByteCount();
		}
		return value.getRowBytes() * value.getHeight();
	}

	public static File getSimeFile(File file) {
		// Integer division makes the limit 701 KB (717,824 bytes). Each round saves a downsampled
		// copy under a new timestamp name and checks that copy again.
		if (file.length() / 1024 > 700 ) {

			// When the smaller JPEG can't be written, the file is returned as it is.
			File small = saveBitmap(getSmallBitmap(file.getAbsolutePath()));
			return small != null ? getSimeFile(small) : file;
		}

		return file;
	}

}
