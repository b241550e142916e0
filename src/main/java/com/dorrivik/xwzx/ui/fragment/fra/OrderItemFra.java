/*
 * Shows orders in a list with pull-to-refresh and load-more, using the same recycler layout as the
 * shop list. initView wires the adapter to listBeans and the refresh listener. The refresh and
 * load-more handlers only change the page counter and the no-more-data flag. Tapping a row opens
 * the order detail screen.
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
import com.dorrivik.xwzx.adapter.OrderItemAdapter;
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

/**
 * 我的订单item页面
 */
public class OrderItemFra extends TitleFragment {


    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    private OrderItemAdapter orderItemAdapter;

    /**
     * The adapter receives this same list object, so any change to the rows must be made on it in
     * place.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private int page = 1;
    /**
     * Starts at 1, and nothing in this class raises it.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderItemAdapter = new OrderItemAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(orderItemAdapter);
        orderItemAdapter.setOnItemClickListener(new OrderItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Every row opens OrderDetailFra without a bundle, so the clicked position is not
                // passed on.
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            //上啦加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With page 1 and totalPage 1, the first load-more marks the footer as having no
                // more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                }


            }

            //下啦刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 and clearing the no-more-data flag re-enables load-more after a
                // refresh.
                page = 1;
                refreshlayout.setNoMoreData(false);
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
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }


}
