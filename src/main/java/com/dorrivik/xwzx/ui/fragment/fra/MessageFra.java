/*
 * System messages for the current user, loaded from Url.getSysMessage ten per page into a list
 * with pull-to-refresh and load-more. The views are found by id in the shared layout_recyclerview
 * layout rather than bound. page and totalPage drive paging the same way as in the other list
 * fragments. A tap on a message whose isRead is "0" calls Url.markAsReaded, and on success that
 * entry is flipped to "1" locally.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MessageAdapter;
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
 * 系统消息: the user's messages, ten per page; tapping an unread one marks it read.
 */
public class MessageFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    /**
     * Backing list shared with messageAdapter. It is changed in place, so the adapter always reads
     * this instance.
     */
    private List<ResultBean.SysMessages> listBeans = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only unread entries ("0") trigger a request, so tapping a message that is
                // already read does nothing.
                if ("0".equals(listBeans.get(position).isRead)) {
                    markAsReaded(listBeans.get(position));
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is sent once page has reached the last known page. For example, with
                // totalPage 2 and page 2, the footer is set to show no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getSysMessage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // A refresh clears the no-more-data state left by an earlier load-more and starts
                // again from page 1.
                refreshLayout.setNoMoreData(false);
                getSysMessage();
            }
        });
        // The first page is requested as soon as the view is built.
        getSysMessage();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "系统消息";
    }

    private void getSysMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getSysMessage, params, new BaseCallback<ResultBean>() {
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
                // totalPage keeps its old value when the reply has none.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page-1 reply replaces the list, and any later page is appended. The
                // empty-state view shows only when nothing is held.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.sysMessages != null) {
                    listBeans.addAll(resultBean.sysMessages);
                }
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The bean is captured so that success updates this same list entry.
     */
    private void markAsReaded(final ResultBean.SysMessages bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", bean.id);
        mOkHttpHelper.post_json(getContext(), Url.markAsReaded, params, new BaseCallback<ResultBean>() {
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
                // The entry is marked read locally without a reload. A second tap then fails the
                // "0" check and sends no new request.
                bean.isRead = "1";
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
