/*
 * A grid of feedback pictures that inherits everything from ImageAdapter: square cells, full URLs,
 * and the index reported on a tap.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;

import java.util.List;

/**
 * 反馈配图：与 ImageAdapter 相同的正方形九宫格（完整图片地址，点按报告序号）。
 */
public class ImageZhengAdapter extends ImageAdapter {

    public ImageZhengAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
