/*
 * Lists the posts the signed-in user has saved and lets the user open, like or unsave one.
 * getDailyRecords posts type 2 with the user as uid and target, 10 per page; page 1 replaces the
 * list and later pages append. A like tap calls support, which flips the bean's liked flag and
 * count from the answer and redraws without reloading. An unsave tap calls collect, whose success
 * reloads from page 1. page and totalPage, shared by refresh, load-more and the loader, stop
 * load-more at the last page.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MyShoucangAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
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
 * 我的收藏: the posts the user keeps as favourites, ten per page; like, unsave, or open a post.
 */
public class MyShoucangFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    /**
     * Passed to the adapter once and afterwards changed only in place; support edits its beans
     * directly.
     */
    private List<ResultBean.DailyRecords> listBeans = new ArrayList<>();
    private MyShoucangAdapter shoucangAdapter;
    /**
     * 1-based page to request next; totalPage starts at 1, so load-more is blocked until an answer
     * reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shoucangAdapter = new MyShoucangAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shoucangAdapter);
        shoucangAdapter.setOnItemClickListener(new MyShoucangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // FaxianDetailFra reads the post under the key "id".
                bundle.putString("id", listBeans.get(pos).id);
                ActivitySwitcher.startFragment(getActivity(), FaxianDetailFra.class, bundle);
            }

            @Override
            public void OnDianzanClickListener(int pos) {
                // The bean itself is passed, so support can update its fields in place.
                support(listBeans.get(pos));
            }

            @Override
            public void OnShoucangClickListener(int pos) {
                // Sends only the post id; the request carries no on or off flag.
                collect(listBeans.get(pos).id);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 4 of totalPage 4 the footer shows no-more-data and no request
                // goes out.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getDailyRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again at page 1 makes the success handler clear the list, and the
                // no-more-data flag is lifted.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getDailyRecords();
            }
        });
        getDailyRecords();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的收藏";
    }

    /**
     * type 2: the posts that target keeps as favourites.
     */
    private void getDailyRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("target", userId);
        // Same endpoint as the user's own posts; only type differs (2 here, 3 there).
        params.put("type", 2);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getDailyRecords, params, new BaseCallback<ResultBean>() {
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
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // A missing totalPage keeps the last known count.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and other pages append; e.g. pages 1 to 3 give up to 30
                // rows.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dailyRecords != null) {
                    listBeans.addAll(resultBean.dailyRecords);
                }
                // The empty view follows the whole list, not the last page fetched.
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                shoucangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Likes or unlikes the post (type 1); the answer's state "1" means it is now liked.
     */
    private void support(final ResultBean.DailyRecords bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("target", bean.id);
        params.put("type", 1);
        mOkHttpHelper.post_json(getContext(), Url.support, params, new BaseCallback<ResultBean>() {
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
                // Example: with supportNum "5", state "1" gives supported true and "6", and any
                // other state gives false and "4".
                bean.supported = "1".equals(resultBean.state);
                bean.supportNum = String.valueOf(Integer.parseInt(bean.supportNum) + (bean.supported ? 1 : -1));
                shoucangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Takes the post out of the favourites; the list is loaded again from page 1.
     */
    private void collect(String target) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("target", target);
        mOkHttpHelper.post_json(getContext(), Url.collect, params, new BaseCallback<ResultBean>() {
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
                ToastUtil.show(resultBean.resultNote);
                // Page 1 makes the reload clear the list, so a post that is no longer saved drops
                // out.
                page = 1;
                getDailyRecords();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
