/*
 * Shows a paged list of news items of the kind returned by type(), ten per request, and opens a
 * detail page for a tapped item. onCreateView builds the list, wires the pull-to-refresh and
 * load-more gestures, then requests page 1. Both gestures change page and then call
 * getInformation. Its success callback either replaces the list (page 1) or appends to it, and
 * stores totalPage for the next load-more check. newsList, page and totalPage are shared between
 * the gesture listeners and the network callbacks, and type(), createAdapter() and openNews() can
 * be overridden to reuse the same paging.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.PingpaidongtaiAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 品牌动态列表（资讯类型 3），分页，点开文章详情。海外政策（HaiwaizhengceFra）沿用本页，只换类型和适配器。
 */
public class PingpaidongtaiFra extends TitleFragment {

    /**
     * Changed in place (cleared and refilled) rather than replaced, and protected so an overriding
     * createAdapter or openNews can read the same rows.
     */
    protected List<ResultBean.News> newsList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    /**
     * page is the 1-based page last requested. totalPage starts at 1 until a reply sets it, so a
     * load-more before the first reply reports no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "品牌动态";
    }

    //资讯类型：3 品牌动态
    protected String type() {
        return "3";
    }

    protected RecyclerView.Adapter createAdapter() {
        PingpaidongtaiAdapter pingpaidongtaiAdapter = new PingpaidongtaiAdapter(getContext(), newsList);
        pingpaidongtaiAdapter.setOnItemClickListener(new PingpaidongtaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                openNews(position);
            }
        });
        return pingpaidongtaiAdapter;
    }

    protected void openNews(int position) {
        Bundle bundle = new Bundle();
        // The position indexes newsList directly, so it must match the adapter's row order; the
        // detail page gets the item id and a fixed type value of 2.
        bundle.putString("id", newsList.get(position).id);
        bundle.putInt("type", 2);
        ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView recyclerView = rootView.findViewById(R.id.xRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: once page 3 of a totalPage of 3 has loaded, a further pull stops here
                // and marks no more data instead of requesting page 4.
                if (page >= totalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getInformation();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and clears the no-more-data flag, so load-more works
                // again against whatever totalPage the new reply brings.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getInformation();
            }
        });
        getInformation();
        return rootView;
    }

    private void getInformation() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type());
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getInformation, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Ends both the refresh and load-more indicators so the layout does not stay in
                // its loading state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // An empty totalPage keeps the previous value, while a non-numeric one makes
                // parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the list and later pages append, so two full pages of 10 give 20
                // rows.
                if (page == 1)
                    newsList.clear();
                if (resultBean.news != null)
                    newsList.addAll(resultBean.news);
                // The empty view depends on the whole list, not the latest page, so an empty page
                // 2 keeps the earlier rows visible.
                llNoData.setVisibility(newsList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
