/*
 * Builds a screen of three short previews: brands, suppliers and factories. Each preview is
 * fetched by its own POST request and shown in a RecyclerView of at most three rows. initView
 * wires the adapters, the refresh and load-more listener and the section click targets, then fires
 * the three requests. Each success callback clears its list, keeps up to three items with their
 * pic cleared, and tells its adapter to redraw. Tapping a row opens a detail screen with that
 * item's id, and tapping a section's title or images opens the full list for that section.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.GongChangAdapter;
import com.dorrivik.xwzx.adapter.GongyinglianAdapter;
import com.dorrivik.xwzx.adapter.PinpaiAdapter;
import com.dorrivik.xwzx.adapter.ZhaopinAdapter;
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhaoziyuanFra extends TitleFragment implements View.OnClickListener {

    /**
     * The imZhao images and the tv/im pairs below make up three click groups that onClick routes
     * by view id; the three RecyclerViews hold the previews.
     */
    @BindView(R.id.imZhaopinpai)
    ImageView imZhaopinpai;
    @BindView(R.id.imZhaoGongyinglian)
    ImageView imZhaoGongyinglian;
    @BindView(R.id.imZhaoGongchang)
    ImageView imZhaoGongchang;
    @BindView(R.id.tvPinpai)
    TextView tvPinpai;
    @BindView(R.id.imPimpai)
    ImageView imPimpai;
    @BindView(R.id.ryPinpai)
    RecyclerView ryPinpai;
    @BindView(R.id.tvGongyinglian)
    TextView tvGongyinglian;
    @BindView(R.id.imGongyinglian)
    ImageView imGongyinglian;
    @BindView(R.id.ryGongyinglian)
    RecyclerView ryGongyinglian;
    @BindView(R.id.tvGongchang)
    TextView tvGongchang;
    @BindView(R.id.imGongchang)
    ImageView imGongchang;
    @BindView(R.id.ryGonChang)
    RecyclerView ryGonChang;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields hold views only between those two calls.
     */
    Unbinder unbinder;

    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private PinpaiAdapter pinpaiAdapter;
    private GongyinglianAdapter gongyinglianAdapter;
    private GongChangAdapter gongChangAdapter;
    private ZhaopinAdapter zhaopinAdapter;

    /**
     * page counts load-more steps and totalPage is the bound that onLoadMore checks it against;
     * both start at 1.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Backing lists for the three RecyclerViews. The success callbacks refill them in place, and
     * the row click handlers read ids from them by position, so a row position must index the list
     * as it was last filled.
     */
    private List<ResultBean.Brands> brandslist =new ArrayList<>();
    private List<ResultBean.Suppliers> supplierslist =new ArrayList<>();
    private List<ResultBean.Factories> factorieslist =new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化视图
        rootView = inflater.inflate(R.layout.fra_zhaoziyuan, container, false);
        // Binding has to happen before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        ryPinpai.setHasFixedSize(true);
        ryPinpai.setNestedScrollingEnabled(false);
        ryPinpai.setLayoutManager(new LinearLayoutManager(getContext()));
        pinpaiAdapter = new PinpaiAdapter(getContext(),brandslist);
        ryPinpai.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new PinpaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The detail screen gets the tapped brand's id under the key "id"; the adapter's
                // position indexes brandslist, and the supplier and factory handlers below follow
                // the same pattern with their own lists.
                Bundle bundle=new Bundle();
                bundle.putString("id",brandslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(),PinpaiDetailFra.class,bundle);
            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });

        ryGongyinglian.setHasFixedSize(true);
        ryGongyinglian.setNestedScrollingEnabled(false);
        ryGongyinglian.setLayoutManager(new LinearLayoutManager(getContext()));
        gongyinglianAdapter = new GongyinglianAdapter(getContext(),supplierslist);
        ryGongyinglian.setAdapter(gongyinglianAdapter);
        gongyinglianAdapter.setOnItemClickListener(new GongyinglianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("id",supplierslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(),GongyinglianDetailFra.class,bundle);
            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });

        ryGonChang.setHasFixedSize(true);
        ryGonChang.setNestedScrollingEnabled(false);
        ryGonChang.setLayoutManager(new LinearLayoutManager(getContext()));
        gongChangAdapter = new GongChangAdapter(getContext(),factorieslist);
        ryGonChang.setAdapter(gongChangAdapter);
        gongChangAdapter.setOnItemClickListener(new GongChangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("id",factorieslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(),GongchangDetailFra.class,bundle);

            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With page and totalPage both still at their starting value of 1, the test 1 < 1
                // is false, so a load-more gesture goes straight to setNoMoreData(true).
                if (page < totalPage) {
                    page++;
                    getBrandList();
                    getSupplierList();
                    getFactoryList();
                }else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page and clears the no-more-data flag so that load-more can act
                // again, then reloads all three sections.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getBrandList();
                getSupplierList();
                getFactoryList();
            }
        });
        // The first load sends the same three requests that a refresh sends.
        getBrandList();
        getSupplierList();
        getFactoryList();
        tvPinpai.setOnClickListener(this);
        imPimpai.setOnClickListener(this);
        tvGongchang.setOnClickListener(this);
        imGongchang.setOnClickListener(this);
        tvGongyinglian.setOnClickListener(this);
        imGongyinglian.setOnClickListener(this);
        imZhaoGongyinglian.setOnClickListener(this);
        imZhaopinpai.setOnClickListener(this);
        imZhaoGongchang.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A section's title, its small image and its imZhao image all open the same full-list
        // screen; any other id matches no case and does nothing.
        switch (v.getId()) {
            
            case R.id.tvPinpai:
            case R.id.imPimpai:
            case R.id.imZhaopinpai:
                ActivitySwitcher.startFragment(getActivity(), ZhaopinpaiFra.class);
                break;
            case R.id.tvGongyinglian:
            case R.id.imGongyinglian:
            case R.id.imZhaoGongyinglian:
                ActivitySwitcher.startFragment(getActivity(), GongyinglianFra.class);
                break;
            case R.id.tvGongchang:
            case R.id.imGongchang:
            case R.id.imZhaoGongchang:
                ActivitySwitcher.startFragment(getActivity(), ZhaogongchangFra.class);
                break;
        }
    }


    /**
     * Each request asks for pageNo 1 with pageSize 10 whatever the page field holds, and the
     * success callback then trims the response to at most three rows.
     */
    private void getBrandList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getBrandList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both spinners so that a failed refresh or load-more does not leave the
                // indicator running.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only this request stops the refresh and load-more spinners, on success here and
                // on failure or error below.
                smart.finishRefresh();
                smart.finishLoadMore();
                // Worked example: with 10 brands returned, the first branch keeps indices 0 to 2;
                // with 2 returned, the else branch keeps both; with 0 returned, the list ends up
                // empty. Only the kept items get pic set to null.
                if (resultBean.brands.size()> 3) {
                    brandslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.brands.get(i).pic = null;
                        brandslist.add(resultBean.brands.get(i));
                    }
                    pinpaiAdapter.notifyDataSetChanged();
                } else {
                    brandslist.clear();
                    for (int i = 0; i <resultBean.brands.size(); i++) {
                        resultBean.brands.get(i).pic = null;
                    }
                    brandslist.addAll(resultBean.brands);
                    pinpaiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Sending errors through onFailure reuses its spinner handling; null is passed
                // because no Request is available here.
                onFailure(null, e);
            }
        });

    }

    /**
     * Same request shape and three-row trimming as getBrandList, but for suppliers. Its failure
     * and error callbacks do nothing, so the spinners depend on the brand request finishing.
     */
    private void getSupplierList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getSupplierList, params, new BaseCallback<ResultBean>() {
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
                // More than three suppliers keeps the first three, otherwise all of them; each
                // kept item has pic cleared before the adapter redraws.
                if (resultBean.suppliers.size()> 3) {
                    supplierslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.suppliers.get(i).pic = null;
                        supplierslist.add(resultBean.suppliers.get(i));
                    }
                    gongyinglianAdapter.notifyDataSetChanged();
                } else {
                    supplierslist.clear();
                    for (int i = 0; i <resultBean.suppliers.size(); i++) {
                        resultBean.suppliers.get(i).pic = null;
                    }
                    supplierslist.addAll(resultBean.suppliers);
                    gongyinglianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Factory counterpart of getSupplierList, with the same page-1 request, the same trimming to
     * three and callbacks that leave the spinners alone.
     */
    private void getFactoryList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getFactoryList, params, new BaseCallback<ResultBean>() {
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
                if (resultBean.factories.size()> 3) {
                    factorieslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.factories.get(i).pic = null;
                        factorieslist.add(resultBean.factories.get(i));
                    }
                    gongChangAdapter.notifyDataSetChanged();
                } else {
                    factorieslist.clear();
                    for (int i = 0; i <resultBean.factories.size(); i++) {
                        resultBean.factories.get(i).pic = null;
                    }
                    factorieslist.addAll(resultBean.factories);
                    gongChangAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding, so any code that touches those fields
        // after this point sees null.
        unbinder.unbind();
    }

    /**
     * 设置标题
     */
    @Override
    public String getTitleName() {
        return "找资源";
    }

}
