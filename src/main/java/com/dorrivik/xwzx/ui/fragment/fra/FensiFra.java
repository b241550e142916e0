/*
 * Shows the current user's fans as a paged, pull-to-refresh list, with an empty-state view when
 * there are none. onCreateView binds the views and calls initView, which wires up the adapter and
 * refresh listeners and requests page 1. page and totalpage are shared by the refresh listener and
 * the request callbacks. listBeans is shared with the adapter, so it is changed in place and the
 * adapter is then notified. Tapping a row opens that user's home page. Tapping follow sends a
 * follow request and, if it succeeds, reloads the list from page 1.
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
import com.dorrivik.xwzx.adapter.FensiAdapter;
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
 * 我的粉丝
 */
public class FensiFra extends TitleFragment {


    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ResultBean.Fans> listBeans = new ArrayList<>();
    private FensiAdapter fensiAdapter;
    /**
     * One-based, sent as pageNo, so the first request asks for page 1.
     */
    private int page = 1;
    /**
     * Starts at 1 and changes only when a response carries a non-empty totalPage, so load-more
     * stops at once until then.
     */
    private int totalpage = 1;
    @BindView(R.id.fr)
    FrameLayout fr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fensiAdapter = new FensiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(fensiAdapter);

        fensiAdapter.setOnItemClickListener(new FensiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, since the adapter shows that same list.
                bundle.putString("targetuid", listBeans.get(position).uid);
                ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
            }

            @Override
            public void OnGuanzhuClickListener(int position) {
                follow(listBeans.get(position).uid);
            }
        });

        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page 2 and totalpage 2, no request is sent and the footer shows no more
                // data.
                if (page >= totalpage) {//总页数
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getFansOrFollow();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh also re-enables load-more, which a previous last-page hit may have
                // switched off.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getFansOrFollow();
            }
        });
        // Initial load, with page still at 1.
        getFansOrFollow();
    }

    /*
          我的粉丝
          uid  string 用户id
          pageSize  number 页面尺寸
          pageNo number  页码 从1开始
          type  number  1表示粉丝
         */
    private void getFansOrFollow() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page);
        // The page size is fixed at 10; the server's totalPage is taken as given.
        map.put("pageSize", 10);
        map.put("type", 1);


        // On failure or error the refresh and load-more spinners are finished and a load-more's
        // page is stepped back.
        mOkHttpHelper.post_json(getContext(), Url.getFansOrFollow, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When totalPage is empty, the previous value of totalpage is kept.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalpage = Integer.parseInt(resultBean.totalPage);
                }
                // Both spinners are stopped because the callback can't tell whether a refresh or a
                // load-more started it.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages are appended after it.
                if (page == 1) {
                    listBeans.clear();
                }

                // A null fans list leaves the current rows as they are.
                if (resultBean.fans != null) {
                    listBeans.addAll(resultBean.fans);
                }
                // The empty-state view depends on the whole list, not just this page.
                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }

                fensiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors take the same path as failures, so a load-more page is also stepped back
                // here; the null request is not read by onFailure.
                onFailure(null, e);
            }
        });

    }

    /*
        关注
        uid  string 用户id
        target string 目标id
        type  number 1表示关注
         */
    private void follow(String TargetUid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", TargetUid);
        map.put("type", 1);


        // Only success has an effect; failures and errors are ignored and leave the list as it is.
        mOkHttpHelper.post_json(getContext(), Url.follow, map, new BaseCallback<ResultBean>() {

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
                // After following, the list is reloaded from page 1, so it is replaced, not appended to.
                page = 1;
                getFansOrFollow();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Does nothing extra, so the list is not reloaded when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling it a second time would throw.
        unbinder.unbind();
    }

}
