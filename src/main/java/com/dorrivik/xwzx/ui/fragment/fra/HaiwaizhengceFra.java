/*
 * Inherits the paged news list of PingpaidongtaiFra and changes three things: the title, the list
 * type code sent by type(), and the adapter.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.adapter.HaiwaizhengceAdapter;

/**
 * 海外政策列表（资讯类型 4）：同品牌动态列表，换类型和适配器。
 */
public class HaiwaizhengceFra extends PingpaidongtaiFra {

    @Override
    public String getTitleName() {
        return "海外政策";
    }

    @Override
    protected String type() {
        return "4";
    }

    /**
     * Builds the list adapter over the parent's newsList, so paging in the parent shows up here
     * once the adapter is notified. A tap on a row is passed on to the parent's openNews.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        HaiwaizhengceAdapter haiwaizhengceAdapter = new HaiwaizhengceAdapter(getContext(), newsList);
        haiwaizhengceAdapter.setOnItemClickListener(new HaiwaizhengceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                openNews(position);
            }
        });
        return haiwaizhengceAdapter;
    }
}
