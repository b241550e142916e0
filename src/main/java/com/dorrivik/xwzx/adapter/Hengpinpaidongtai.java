/*
 * Reuses ShupinpaidongtaiAdapter's brand-news binding and tap handling, and changes only the row
 * layout, to the horizontal card item_heng.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 推荐页横向品牌动态：ShupinpaidongtaiAdapter 的数据和点击，换成横向卡片 item_heng。
 */
public class Hengpinpaidongtai extends ShupinpaidongtaiAdapter {

    public Hengpinpaidongtai(Context context, List<ResultBean.BrandNews> list) {
        super(context, list);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inherited holder and binding must find their views in item_heng, since only
        // inflation is overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heng, parent, false);
        return new MyHolder(view);
    }
}
