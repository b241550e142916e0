/*
 * Shows news search results and an author's news by inheriting HaiwaizhengceAdapter's binding,
 * layout and taps unchanged.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;

import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 资讯搜索结果 / 作者的资讯：与 HaiwaizhengceAdapter 同一数据、同一样式（封面、标题、作者、阅读数和分享数）。
 */
public class HomeSeachAdapter extends HaiwaizhengceAdapter {

    public HomeSeachAdapter(Context context, List<ResultBean.News> list) {
        super(context, list);
    }
}
