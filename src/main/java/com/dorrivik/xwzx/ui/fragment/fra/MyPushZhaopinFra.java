/*
 * Shows the current user's posted job listings in a paged list with pull-to-refresh and load-more,
 * and opens ZhaopinDetailFra for a tapped item. initView wires the adapter over the shared
 * listBeans list, installs the refresh and load-more listener and asks for the first page. Every
 * request goes through getEmployList, whose callback finishes both indicators, replaces or extends
 * listBeans, toggles the empty-state view and notifies the adapter. The listener and the callback
 * share page and totalPage: the listener sets page before a request, and the callback updates
 * totalPage from each response.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.PushZhaopinAdapter;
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
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我发布的招聘
 */
public class MyPushZhaopinFra extends TitleFragment {


    Unbinder unbinder;
    /**
     * The adapter reads this same list instance, so every change to it must be followed by
     * notifyDataSetChanged, as onSuccess does.
     */
    private ArrayList<ResultBean.Employs> listBeans = new ArrayList<>();

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PushZhaopinAdapter zhaopinAdapter;
    /**
     * One-based page number of the last page requested; load-more raises it before the request and
     * refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Starts at 1, so a load-more before any response that carries totalPage ends in the
     * no-more-data state instead of sending a request.
     */
    private int totalPage = 1;

    @BindView(R.id.fr)
    FrameLayout fr;

    public MyPushZhaopinFra() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Views are bound before initView because initView uses them; onDestroyView releases the
        // binding.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new PushZhaopinAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new PushZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnImageClickListener(int position) {

            }

            @Override
            public void OnItemClickListener(int position) {

                Bundle bundle = new Bundle();
                // The position indexes listBeans, the same list the adapter displays, so the id
                // belongs to the tapped row.
                bundle.putString("id", listBeans.get(position).id);

                ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);

            }
        });
        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.smart_bg));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a load-more at page 2 requests page 3, and one at page 3 only
                // shows no more data without any request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;

                    getEmployList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the no-more-data flag left by an earlier load-more, so load-more works
                // again after the refresh.
                refreshLayout.setNoMoreData(false);
                getEmployList();
            }
        });
        getEmployList();
    }



    /**
     * Requests one page of ten employs for userId at the current page. On a failure or error the
     * refresh and load-more indicators are finished and a load-more's page is stepped back.
     */
    private void getEmployList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("pageNo", page);//页码
        map.put("pageSize", 10);//10个
        mOkHttpHelper.post_json(getContext(), Url.getEmployList, map, new BaseCallback<ResultBean>() {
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

                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // An empty totalPage keeps the previous value; text that is not a number makes
                    // parseInt throw NumberFormatException.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append: after pages 1 and 2 of ten rows
                // each, listBeans holds 20 rows.
                if (page == 1) {
                    listBeans.clear();
                }

                if (resultBean.employs != null) {
                    listBeans.addAll(resultBean.employs);
                }

                // The empty state depends on the whole accumulated list, so an empty later page
                // keeps the earlier rows visible.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                zhaopinAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Routing errors through onFailure gives them the same page rollback and indicator
                // handling.
                onFailure(null, e);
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
        unbinder.unbind();
    }


}
