/*
 * Shows one pull-to-refresh, paged list of shops for the type, city and search text passed in the
 * fragment arguments, and offers a bottom popup that starts an external map app to navigate to a
 * shop. initView reads the arguments, wires the adapter and the refresh listener, then asks for
 * page 1. getShopList posts the query, and its callback updates page, totalPage and listBeans
 * before refreshing the adapter. Those three fields are shared by the refresh listener and the
 * network callbacks. The popup is built on first use, and the window is dimmed while it is open
 * and restored when it closes.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.LngLonUtilCui;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 附近商家item页面
 */
public class NearbyShopFraItemFra extends TitleFragment {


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
     * Set in onCreateView and released in onDestroyView, so it is only valid while the view
     * exists.
     */
    Unbinder unbinder;
    /**
     * All three are read once from the arguments in initView and sent unchanged with every page
     * request.
     */
    private String type;// 分类id
    private String city;// 城市
    private String content;// 搜索内容
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation popupAnimation;
    // 导航弹窗当前目标
    private String navLat;
    private String navLng;
    private String navAddress;

    private ShopListAdapter shopListAdapter;

    /**
     * The adapter receives this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ResultBean.Shops> listBeans = new ArrayList<>();
    /**
     * The 1-based page most recently requested. Load-more raises it before the request, and a
     * failed request lowers it again.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops at once until a response reports a larger total.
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
        // The fragment must be created with an arguments bundle, or getArguments returns null and
        // this line throws. A missing key yields null, which is then sent as the request value.
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        content = getArguments().getString("content");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopListAdapter = new ShopListAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // An empty stored uid counts as logged out, so the user is sent to the login
                // screen instead of the shop detail.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    Bundle bundle = new Bundle();
                    // The position indexes listBeans directly, which is valid because the adapter
                    // renders this same list.
                    bundle.putString("id", listBeans.get(position).id);
                    // The cast succeeds only if the products list object is Serializable at
                    // runtime; otherwise a ClassCastException is thrown here.
                    bundle.putSerializable("chanpin", (Serializable) listBeans.get(position).products);
                    ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                }
            }

            @Override
            public void OnDaohangClickListener(int position) {
                // The popup is shown before the window is dimmed; its dismiss listener restores
                // full brightness.
                showNavigationPopup(listBeans.get(position).lat, listBeans.get(position).lon, listBeans.get(position).address);
                lightoff();
            }
        });
        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.recycleview_bg));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            //上啦加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and page 3 the footer is marked as having no more
                // data and no request is made; with page 2, page becomes 3 and is fetched.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                } else {
                    page++;
                    getShopList();
                }


            }

            //下啦刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list, and setNoMoreData(false)
                // re-enables load-more after an earlier end of data.
                page = 1;
                refreshlayout.setNoMoreData(false);
                getShopList();
            }
        });
        getShopList();
    }

    private void getShopList() {

        Map<String, Object> map = new HashMap<>();
        map.put("recommend", "2");
        map.put("type", type);// 店铺类型id
        map.put("city", city);// 城市
        map.put("lon", lng);// 经度
        map.put("lat", lat);// 纬度
        map.put("keywords", content);// 搜索关键字
        map.put("pageNo", page);
        // Each request asks for 10 shops at the page number in pageNo.
        map.put("pageSize", 10);

        mOkHttpHelper.post_json(getContext(), Url.getShopList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the page may have left the pager (or the tabs been replaced) before the answer
                if (getView() == null) {
                    return;
                }
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both are finished because the failed request may have come from either a
                // pull-down refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) {
                    return;
                }
                // An empty totalPage keeps the previous value. A non-numeric one makes parseInt
                // throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means an initial load or a refresh, so the old rows are replaced; any
                // later page is appended.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.shops != null) {
                    listBeans.addAll(resultBean.shops);
                }
                // The empty-state view is toggled only after the merge, so an empty later page
                // does not hide rows already shown.
                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Routing errors through onFailure gives them the same page rollback and spinner
                // finishing; the null request is never read there.
                onFailure(null, e);
            }
        });

    }

    /**
     * The popup and its listeners are built only on the first call, so the destination is stored
     * in navLat, navLng and navAddress, which the listeners read when tapped.
     */
    private void showNavigationPopup(String lat, String lng, String jutiStrAdd) {
        // These are stored before the build-once check, so listeners attached on an earlier call
        // read this shop's destination.
        navLat = lat;
        navLng = lng;
        navAddress = jutiStrAdd;
        if (popupWindow == null) {
            popupView = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
            TextView tv1 = popupView.findViewById(R.id.tv1);
            TextView tv2 = popupView.findViewById(R.id.tv2);
            TextView tv3 = popupView.findViewById(R.id.tv3);

            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Longitude is passed before latitude, which matches gaoDe's parameter order.
                    gaoDe(getActivity(), navLng, navLat, navAddress);
                    popupWindow.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard is needed because parseDouble throws on an empty or null string.
                    if (StringUtil.isEmpty(navLat) || StringUtil.isEmpty(navLng)) {
                        ToastUtil.show("当前位置暂不可用");
                    } else {
                        // Index 0 of the converted pair is passed on as latitude and index 1 as
                        // longitude.
                        double[] latLon = LngLonUtilCui.gcj02_To_Bd09(Double.parseDouble(navLat), Double.parseDouble(navLng));
                        goToBaiduActivity(getActivity(), navAddress, String.valueOf(latLon[0]), String.valueOf(latLon[1]));
                        popupWindow.dismiss();
                        lighton();
                    }
                }
            });
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTengxun(getActivity(), navAddress, navLat, navLng);
                    popupWindow.dismiss();
                    lighton();
                }
            });

            // A background together with focusable and outside-touchable lets the popup close on
            // an outside tap or the back key; that path goes through the dismiss listener, which
            // calls lighton.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // The animation slides the content up from one parent height below its place to its
            // final position over 200 ms, speeding up as it goes.
            popupAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                    1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            popupAnimation.setInterpolator(new AccelerateInterpolator());
            popupAnimation.setDuration(200);
            popupView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });

            popupView.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }
        // PopupWindow ignores showAtLocation while already showing, so it is dismissed first to
        // make the show and slide-in run again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }

        // The popup is anchored to this fragment's root view at the bottom centre of the window.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(popupAnimation);

    }

    private void lighton() {
        // Alpha applies to the whole activity window; 1f undoes the 0.3f set by lightoff.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    // tencentmap调起
    static void gotoTengxun(Context context, String jutiStrAdd, String lat, String lng) {
        // Without the app installed, the user is sent to the market page; with no app that handles
        // market: links either, only the toast is shown.
        if (isAvilible(context, "com.tencent.map")) {
            // An empty coordinate becomes 0.0 instead of throwing, but a non-numeric one still
            // makes parseDouble throw.
            double endLat = TextUtils.isEmpty(lat) ? 0.0 : Double.parseDouble(lat);
            double endLng = TextUtils.isEmpty(lng) ? 0.0 : Double.parseDouble(lng);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            StringBuilder loc = new StringBuilder();
            // The from and fromcoord values are left empty, and only the destination name and
            // coordinates are filled in.
            loc.append("qqmap://map/routeplan?type=drive&from=");
            loc.append("&fromcoord=");
            loc.append("&to=").append(jutiStrAdd);
            loc.append("&tocoord=").append(endLat).append(",").append(endLng);
            loc.append("&policy=0&referer=appName");
            intent.setData(Uri.parse(loc.toString()));
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            // This market fallback is the same one used by the other two map launchers.
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有应用市场
                e.printStackTrace();
            }
        }

    }

    /**
     * 启动百度地图
     */
    static void goToBaiduActivity(Context context, String jutiStrAdd, String endLat, String endLng) {
        if (isAvilible(context, "com.baidu.BaiduMap")) {//传入指定应用包名
            double slat = TextUtils.isEmpty(endLat) ? 0.0 : Double.parseDouble(endLat);
            double slng = TextUtils.isEmpty(endLng) ? 0.0 : Double.parseDouble(endLng);
            // The route is requested by destination name only, starting from the origin text in
            // the URI; the parsed slat and slng do not appear in it.
            String uriString = "baidumap://map/direction?origin=" + "我的位置" + "&destination=" + jutiStrAdd + "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=" + "com.baidu.BaiduMap" + ";end";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));

        } else {//未安装
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有应用市场
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到高德地图
     *
     * @param context
     * @param endLng  终点lng
     * @param endLat  终点lat
     * @param name    地址
     */
    static void gaoDe(Context context, String endLng, String endLat, String name) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            // Any exception from building or starting the intent is caught and printed, so a
            // failed launch does not crash the fragment.
            try {
                Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + endLat + "&dlon=" + endLng + "&dname=" + name + "&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有应用市场
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Builds a list of every installed package name (flags 0) and checks it for an exact
        // match; a null list from the package manager yields false.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they are not used after the view is gone; the rest of
        // the fragment state stays in place.
        unbinder.unbind();
    }


}
