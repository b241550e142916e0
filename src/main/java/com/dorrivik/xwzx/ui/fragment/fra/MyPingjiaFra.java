/*
 * Shows the signed-in user's comments in a paged list and lets the user delete one. onCreateView
 * wires the adapter and the refresh layout and then loads page 1. getCommentListByUid posts uid,
 * page and a page size of 10; on success it replaces the list when page is 1 and appends
 * otherwise. page and totalPage are shared by the refresh, load-more and load paths, and load-more
 * only advances page while it is below the server's totalPage. A confirmed delete calls del, whose
 * success shows the server's note and reloads from page 1.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MyPingjiaItemAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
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
 * 我的评价: the comments the user has written, ten per page; the delete icon asks first.
 */
public class MyPingjiaFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private View llNoData;
    /**
     * Handed to the adapter when it is built and afterwards only cleared or appended in place,
     * never reassigned.
     */
    private List<ResultBean.Comments> listBeans = new ArrayList<>();
    private MyPingjiaItemAdapter pingjiaAdapter;
    /**
     * 1-based page to request next; totalPage starts at 1, so load-more stays stopped until an
     * answer reports more pages.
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
        pingjiaAdapter = new MyPingjiaItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(pingjiaAdapter);
        pingjiaAdapter.setOnItemClickListener(new MyPingjiaItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int pos) {
                // The bean is captured when the dialog opens, so the delete acts on that comment
                // even if the list reloads before the right button is pressed.
                final ResultBean.Comments bean = listBeans.get(pos);
                NormalDialog dialog = new NormalDialog(mContext, "确定要删除这条评价？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        // Only the right button deletes; the left button's handler does nothing.
                        del(bean);
                    }
                });
            }

            @Override
            public void OnClickListener(int pos) {
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 every page is loaded, so the footer is
                // marked no-more-data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getCommentListByUid();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear the list, and clearing the
                // no-more-data flag lets load-more run again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getCommentListByUid();
            }
        });
        getCommentListByUid();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "我的评价";
    }

    private void getCommentListByUid() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getCommentListByUid, params, new BaseCallback<ResultBean>() {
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
                // totalPage changes only when the answer carries one; otherwise the last known
                // count stays.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finish calls run on every success because this handler cannot tell whether
                // a refresh or a load-more sent the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append; e.g. pages 1 and 2 at 10 per
                // page give 20 rows.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.comments != null) {
                    listBeans.addAll(resultBean.comments);
                }
                // The empty view follows the whole list, so a later page that comes back empty
                // keeps the earlier rows on screen.
                llNoData.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
                pingjiaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void del(final ResultBean.Comments bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("id", bean.id);
        mOkHttpHelper.post_json(getContext(), Url.del, params, new BaseCallback<ResultBean>() {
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
                // Resetting to page 1 makes the reload clear the list, so the deleted comment
                // drops out instead of rows being appended.
                page = 1;
                getCommentListByUid();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
