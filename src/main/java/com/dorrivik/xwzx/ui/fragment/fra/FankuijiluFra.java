/*
 * Lists the current user's feedback entries page by page, with pull-to-refresh and load-more.
 * initView sets up the list and adapter, hooks the refresh layout and loads page 1. onRefresh
 * resets page to 1, while onLoadMore advances it until totalPage is reached. getFeedbackStatus
 * posts uid, page and a fixed page size of 10; on success it replaces the list for page 1 or
 * appends to it for later pages, and toggles the empty view. Tapping a row opens FankuiDetailFra
 * with that entry.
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
import com.dorrivik.xwzx.adapter.BangzhuAdapter;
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
 * 反馈记录
 */

public class FankuijiluFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared with BangzhuAdapter by reference, so changes here appear after notifyDataSetChanged.
     */
    private List<ResultBean.Feedbacks> listBeans = new ArrayList<>();

    /**
     * page is the page last requested; totalPage starts at 1 and is updated from each reply, so
     * load-more is refused until a reply reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    private BangzhuAdapter bangzhuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bangzhuAdapter = new BangzhuAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(bangzhuAdapter);
        bangzhuAdapter.setOnItemClickListener(new BangzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The entry is passed as a Serializable under "bean", the key FankuiDetailFra
                // reads.
                bundle.putSerializable("bean", listBeans.get(position));
                ActivitySwitcher.startFragment(getActivity(),FankuiDetailFra.class,bundle);
            }
        });

        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.recycleview_bg));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // With totalPage 3, successive pulls request pages 2 and then 3; at page 3 the
                // footer switches to no-more-data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getFeedbackStatus();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Clearing no-more-data lets load-more work again after a refresh.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getFeedbackStatus();
            }
        });

        getFeedbackStatus();
    }

    private void getFeedbackStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getFeedbackStatus, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both indicators are finished because either a refresh or a load-more may be the
                // pending one.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // An empty totalPage keeps the previous value; a non-numeric one would throw in
                // parseInt.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                //结束刷新
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list and later pages append to it, so page 2 adds up to 10
                // rows after the first 10.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.feedbacks != null) {
                    listBeans.addAll(resultBean.feedbacks);
                }
                // The empty view shows only when the list holds nothing after merging in this
                // reply.
                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }

                bangzhuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors take the same path as failures, so the page rollback and the ending of
                // the indicators happen for both; onFailure never reads the request, so null is
                // passed.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's view references once the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的反馈";
    }
}
