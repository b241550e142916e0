/*
 * Reuses ReBangZuixinAdapter unchanged; the constructor only hands the context and news list to
 * the parent, which does all binding.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;

import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 资讯页最新资讯列表：与热榜页的 ReBangZuixinAdapter 同一数据、同一样式。
 */
public class ZuixinAdapter extends ReBangZuixinAdapter {

    public ZuixinAdapter(Context context, List<ResultBean.News> list) {
        super(context, list);
    }
}
