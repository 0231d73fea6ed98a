package com.fenvoto.xiuhu.util;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.fenvoto.xiuhu.R;

import java.io.File;

public class GlideUtils {

    public static DrawableTypeRequest<?> Glide(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "drawable://" + R.mipmap.default_square;
        }
        DrawableTypeRequest<?> load;
        if (url.contains("file://")) {
            url = url.substring(("file://").length());
            load = Glide
                    .with(context)
                    .load(new File(url));
        } else if (url.contains("drawable://")) {
            // The prefix length is cut from the front. The rest must be an integer, or parseInt
            // throws NumberFormatException.
            url = url.substring(("drawable://").length());
            int resourceId = Integer.parseInt(url);
            load = Glide
                    .with(context)
                    .load(resourceId);
        } else {
            load = Glide
                    .with(context)
                    .load(url);
        }

        return load;
    }


}
