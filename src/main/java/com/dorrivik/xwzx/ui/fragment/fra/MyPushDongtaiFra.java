/*
 * Lists the posts the signed-in user has published, with open and delete actions. getDailyRecords
 * posts type 3 with the user as both uid and target, 10 per page; page 1 replaces the list and
 * later pages append to it. Tapping a row starts FaxianDetailFra with the post's id in a Bundle.
 * The delete icon opens a confirm dialog whose right button calls dailyRecordsdel, and its success
 * reloads from page 1. page and totalPage, shared by refresh, load-more and the loader, decide
 * when load-more stops.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MyPushDongtaiAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;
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
 * 我的动态 (tab of MyPushFra): the user's own posts, ten per page; open one, or delete it after a
 * confirm.
 */
public class MyPushDongtaiFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    /**
     * Filled in place for the adapter; only cleared and appended, never reassigned.
     */
    private List<ResultBean.DailyRecords> listBeans = new ArrayList<>();
    private MyPushDongtaiAdapter dongtaiAdapter;
    /**
     * 1-based page to request next; totalPage starts at 1, so load-more is blocked until the
     * server reports more pages.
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
        dongtaiAdapter = new MyPushDongtaiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(dongtaiAdapter);
        dongtaiAdapter.setOnItemClickListener(new MyPushDongtaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                Bundle bundle = new Bundle();
                // FaxianDetailFra receives the post under the key "id".
                bundle.putString("id", listBeans.get(pos).id);
                ActivitySwitcher.startFragment(getActivity(), FaxianDetailFra.class, bundle);
            }

            @Override
            public void OnDelateClickListener(int pos) {
                // Only the id is captured, so the delete targets the post that was tapped even if
                // the list reloads while the dialog is open.
                final String id = listBeans.get(pos).id;
                NormalDialog dialog = new NormalDialog(mContext, "确定要删除这条动态？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        dailyRecordsdel(id);
                    }
                });
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When page has reached totalPage (e.g. 2 of 2), the footer turns to no-more-data
                // and nothing is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getDailyRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page 1 makes the success handler clear the old rows, and the no-more-data flag
                // is lifted so paging can resume.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getDailyRecords();
            }
        });
        getDailyRecords();
        return rootView;
    }

    /**
     * type 3: the posts that target wrote.
     */
    private void getDailyRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // The user is both the caller (uid) and the owner whose posts are wanted (target).
        params.put("target", userId);
        params.put("type", 3);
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
                // Without a totalPage in the answer, the previous count is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Only the first page clears; e.g. page 3 adds its rows after the 20 already
                // shown.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dailyRecords != null) {
                    listBeans.addAll(resultBean.dailyRecords);
                }
                // The empty view is shown only when no rows remain in the whole list.
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                dongtaiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void dailyRecordsdel(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.dailyRecordsdel, params, new BaseCallback<ResultBean>() {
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
                // Reloading from page 1 rebuilds the list, so the deleted post is gone and the
                // page count is refreshed.
                page = 1;
                getDailyRecords();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
