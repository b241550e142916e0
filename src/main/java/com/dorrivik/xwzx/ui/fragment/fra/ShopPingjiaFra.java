/*
 * Shows all reviews of one shop page by page, with pull-to-refresh and load-more. initView reads
 * the shop id, sets the empty-state text and adapter, wires the refresh gestures and loads page 1.
 * getCommentList asks for ten reviews per page. Its callbacks stop the indicators and, on success,
 * replace or extend listBeans. page, totalPage and listBeans are shared between the gesture
 * listeners and the callbacks, and the bound views are valid from onCreateView until onDestroyView
 * unbinds them.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.PinglunAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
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
 * 店铺全部评价：按页加载店铺（参数 id）的评价，每页 10 条。
 */
public class ShopPingjiaFra extends TitleFragment {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Binding released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Shop id from the arguments, sent as the review target.
     */
    private String id;
    private List<ResultBean.Comments> listBeans = new ArrayList<>();
    private PinglunAdapter pinglunAdapter;
    /**
     * page is the last requested page. totalPage stays 1 until a reply sets it, so a load-more
     * before then reports no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");
        // Replaces the layout's default empty-state text for this list.
        tvNoData.setText("暂无评价");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pinglunAdapter = new PinglunAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(pinglunAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 2 and page 2 already loaded, load-more ends at once and
                // marks no more data.
                if (page >= totalPage) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getCommentList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and clears the no-more-data flag.
                page = 1;
                refreshlayout.setNoMoreData(false);
                getCommentList();
            }
        });
        getCommentList();
    }

    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        // uid is the current user and target the shop id; type is sent as the fixed value 3 for
        // this list.
        map.put("uid", userId);
        map.put("target", id);
        map.put("type", 3);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getCommentList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the reviews, as after a refresh. Later pages append up to ten
                // more each.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.comments != null) {
                    listBeans.addAll(resultBean.comments);
                }
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                pinglunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error only the indicators stop; the list keeps the rows it already had.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "全部评价";
    }
}
