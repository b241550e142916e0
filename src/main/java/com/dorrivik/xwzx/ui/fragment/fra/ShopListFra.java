/*
 * Shows a paged list of shops, filtered by the type and id arguments and sent with the current
 * position, and offers navigation to a shop through one of three map apps. initView reads the
 * arguments, wires the adapter's row and navigation clicks and the refresh listeners, then loads
 * page 1. getShopList asks for ten shops per page, and its success callback replaces or extends
 * listBeans and records totalPage. The navigation popup dims the window while open and restores it
 * when dismissed. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView,
 * so the bound fields are usable only in between.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ShopListAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 发现页的商家列表：type "1" 推荐（id 为店铺类型id），"2" 附近
 */
public class ShopListFra extends TitleFragment {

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
     * Holds the ButterKnife binding that onDestroyView releases.
     */
    Unbinder unbinder;
    /**
     * type goes out as the recommend value and id as the shop-type filter. id defaults to an empty
     * string when the argument is absent.
     */
    private String type;
    private String id;
    private ShopListAdapter shopListAdapter;
    /**
     * Rows in adapter order; both click handlers index into it by position.
     */
    private ArrayList<ResultBean.Shops> listBeans = new ArrayList<>();
    /**
     * page is the last requested page. totalPage stays 1 until a reply sets it.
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
        // Arguments must be present; type has no default and is read as given.
        type = getArguments().getString("type");
        id = getArguments().getString("id", "");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopListAdapter = new ShopListAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                // The shop's product list travels with the id. The cast needs products to be
                // Serializable at runtime, otherwise it throws ClassCastException.
                bundle.putSerializable("chanpin", (Serializable) listBeans.get(position).products);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }

            @Override
            public void OnDaohangClickListener(int position) {
                daohang(listBeans.get(position));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // At or past the last page no request is made, and the footer switches to its
                // no-more-data state.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getShopList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and clears the no-more-data flag so loading more
                // works again.
                page = 1;
                refreshlayout.setNoMoreData(false);
                getShopList();
            }
        });
        getShopList();
    }

    private void getShopList() {
        Map<String, Object> map = new HashMap<>();
        map.put("recommend", type);
        map.put("type", id);// 店铺类型id
        // Position values inherited from the base fragment go with every page request, alongside
        // the two filters.
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getShopList, map, new BaseCallback<ResultBean>() {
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
                // 页面已被换掉（切换了店铺类型）
                if (getView() == null) {
                    return;
                }
                // totalPage is updated before the list changes, so the next load-more check uses
                // the newest count. An empty value keeps the old one.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the rows and later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.shops != null) {
                    listBeans.addAll(resultBean.shops);
                }
                // The no-data view reflects the whole list, so it shows only when nothing at all
                // has been loaded.
                llNoData.setVisibility(listBeans.size() != 0 ? View.GONE : View.VISIBLE);
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    // 导航：高德、百度、腾讯，与附近店铺页同一组跳转
    private void daohang(final ResultBean.Shops shop) {
        // A new popup is built on every call, full width and as tall as its content.
        View popupView = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One listener serves all five views. The three map entries start navigation and then
        // reach dismiss, while the two cancel views match no case and only dismiss.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv1:
                        NearbyShopFraItemFra.gaoDe(getActivity(), shop.lon, shop.lat, shop.address);
                        break;
                    case R.id.tv2:
                        // When the shop lacks coordinates, this entry returns before dismiss, so
                        // the popup stays open behind the toast.
                        if (StringUtil.isEmpty(shop.lat) || StringUtil.isEmpty(shop.lon)) {
                            ToastUtil.show("当前位置暂不可用");
                            return;
                        }
                        NearbyShopFraItemFra.goToBaiduActivity(getActivity(), shop.address, shop.lat, shop.lon);
                        break;
                    case R.id.tv3:
                        NearbyShopFraItemFra.gotoTengxun(getActivity(), shop.address, shop.lat, shop.lon);
                        break;
                }
                popupWindow.dismiss();
            }
        };
        popupView.findViewById(R.id.tv1).setOnClickListener(listener);
        popupView.findViewById(R.id.tv2).setOnClickListener(listener);
        popupView.findViewById(R.id.tv3).setOnClickListener(listener);
        popupView.findViewById(R.id.tvCancel).setOnClickListener(listener);
        popupView.findViewById(R.id.cancelImage).setOnClickListener(listener);
        // Restoring the alpha in the dismiss listener covers every way the popup closes, including
        // outside touches, not just the clicks above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        // The background drawable, focusable and outside-touchable settings together let a touch
        // outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored at the bottom centre of the fragment's view, and then the window
        // is dimmed to 0.3 opacity.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setAlpha(0.3f);
    }

    private void setAlpha(float alpha) {
        // Changes the alpha of the whole activity window; 1f restores full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound view fields.
        unbinder.unbind();
    }
}
