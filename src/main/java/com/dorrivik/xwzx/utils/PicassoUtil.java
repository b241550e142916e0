/*
 * One static call wraps Glide's with, load, apply and into steps.
 */
package com.dorrivik.xwzx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;

/**
 * 轮播图等处加载网络图片（名字沿用 Picasso，实际用 Glide），加载中和失败时显示默认图。
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        // A null context or view makes the call do nothing, and no default image is set.
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(imageView);
    }
}
