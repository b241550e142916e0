/*
 * Reuses ShuReBangAdapter's hot-news binding and tap handling, and changes only the row layout, to
 * the horizontal card item_heng.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 推荐页横向热榜：ShuReBangAdapter 的数据和点击，换成横向卡片 item_heng。
 */
public class HengReBangAdapter extends ShuReBangAdapter {

    public HengReBangAdapter(Context context, List<ResultBean.HotNews> list) {
        super(context, list);
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_heng has to provide the views the inherited MyHolder looks up, because binding is
        // not overridden here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heng, parent, false);
        return new MyHolder(view);
    }
}
