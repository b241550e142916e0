/*
 * Shows one shop's detail screen: header picture, name and address, product tags, the owner's
 * posts, recent comments and a list of similar shops, all fetched over HTTP by the id passed in
 * the arguments. Each resume fires getCommentList, shopAuthDetail and getDetail. getDetail's
 * success fills the shared fields (owner id, coordinates, phone, category, license) and then
 * starts getShopList and, when an owner id exists, getDailyRecords, so both depend on it.
 * Pull-to-refresh reruns getDetail, and load-more pages the posts through the page and totalPage
 * counters. Taps are guarded by a stored uid and lead to claiming, license preview, calling,
 * writing or listing comments, or a bottom popup that hands the destination to one of three map
 * apps.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.Manifest;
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ChanpinAdapter;
import com.dorrivik.xwzx.adapter.PinglunAdapter;
import com.dorrivik.xwzx.adapter.ShopDetailAdapter;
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
import com.dorrivik.xwzx.utils.TellUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 商家详情
 */
public class ShopDetailFra extends TitleFragment implements View.OnClickListener {

    /**
     * The views below are bound by ButterKnife in onCreateView and stay usable only until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.ryDongtai)
    RecyclerView ryDongtai;
    @BindView(R.id.llYingye)
    LinearLayout llYingye;
    @BindView(R.id.ryPinglun)
    RecyclerView ryPinglun;
    @BindView(R.id.ryShop)
    RecyclerView ryShop;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.llPingjiaNoData)
    LinearLayout llPingjiaNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.imBeijing)
    ImageView imBeijing;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llRenling)
    LinearLayout llRenling;
    @BindView(R.id.ryChanpin)
    RecyclerView ryChanpin;
    @BindView(R.id.imDaohang)
    ImageView imDaohang;
    @BindView(R.id.imPhone)
    ImageView imPhone;
    @BindView(R.id.imXie)
    ImageView imXie;
    @BindView(R.id.tvXie)
    TextView tvXie;
    @BindView(R.id.llChakanqunabu)
    LinearLayout llChakanqunabu;
    @BindView(R.id.tvYintyeTitle)
    TextView tvYintyeTitle;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The popup view, window and slide-in animation are built on the first showNavigationPopup
     * call and reused for every later destination.
     */
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation popupAnimation;
    // 导航弹窗当前目标
    private String navLat;
    private String navLng;
    private String navAddress;
    /**
     * Posts shown in ryDongtai; getDailyRecords clears this list for page 1 and appends to it for
     * later pages, and the adapter holds the same list instance.
     */
    private List<ResultBean.DailyRecords> listBeans = new ArrayList<>();
    /**
     * Comments shown in ryPinglun; getCommentList replaces the contents in place, so the adapter
     * keeps seeing the same list.
     */
    private List<ResultBean.Comments> pinglunList = new ArrayList<>();
    /**
     * Similar shops shown in ryShop; each getShopList success replaces the contents.
     */
    private List<ResultBean.Shops> shopslist = new ArrayList<>();
    private PinglunAdapter pinglunAdapter;
    private ShopListAdapter shopListAdapter;
    private ShopDetailAdapter shopDetailAdapter;
    /**
     * Shop id from the arguments, sent as id, shopId or target in every request on this screen.
     */
    private String id;
    private String businessLicense;
    /**
     * Set by getDetail; a non-empty value switches the license button to preview mode and makes
     * getDailyRecords run for this user's posts.
     */
    private String ownerId;
    private String classid;
    private String phone;
    /**
     * Set only by shopAuthDetail's response and read by onClick to choose between claiming and
     * previewing the license.
     */
    private String state;
    /**
     * Current page of posts; onLoadMore increments it, refresh and getDetail reset it to 1, and a
     * failed load undoes the increment.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops at once until a posts response reports a larger total.
     */
    private int totalPage = 1;

    private ChanpinAdapter chanpinAdapter;
    /**
     * Replaced in initView by the serializable list passed as "chanpin", which ChanpinAdapter then
     * shows.
     */
    private List<String> chanpin = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopdetail, container, false);
        // Binding has to happen before initView, which configures the bound RecyclerViews and
        // listeners.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    public void initView() {
        // The arguments must carry "id"; "chanpin" is read back as a list of strings with an
        // unchecked cast.
        id = getArguments().getString("id");
        chanpin = (List<String>) getArguments().getSerializable("chanpin");

        ryPinglun.setLayoutManager(new LinearLayoutManager(getContext()));
        pinglunAdapter = new PinglunAdapter(getContext(), pinglunList);
        ryPinglun.setAdapter(pinglunAdapter);
        pinglunAdapter.setOnItemClickListener(new PinglunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        ryShop.setLayoutManager(new LinearLayoutManager(getContext()));
        shopListAdapter = new ShopListAdapter(getContext(), shopslist);
        ryShop.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Opening another shop needs a stored uid; without one the user is sent to
                // LoginFra.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", shopslist.get(position).id);
                // Opens a new instance of this same screen for the tapped shop, passing its
                // products so that instance's product grid is filled the way this one was.
                bundle.putSerializable("chanpin", (Serializable) shopslist.get(position).products);
                ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
            }

            @Override
            public void OnDaohangClickListener(int position) {
                // The popup is shown first and the window dimmed after, because showing a popup
                // that is already up dismisses it, and its dismiss listener restores full
                // brightness.
                showNavigationPopup(shopslist.get(position).lat, shopslist.get(position).lon, shopslist.get(position).address);
                lightoff();
            }
        });

        ryDongtai.setLayoutManager(new LinearLayoutManager(getContext()));
        shopDetailAdapter = new ShopDetailAdapter(getContext(), listBeans);
        ryDongtai.setAdapter(shopDetailAdapter);
        shopDetailAdapter.setOnItemClickListener(new ShopDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Opens FaxianDetailFra for the tapped post's id.
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), FaxianDetailFra.class, bundle);
            }
        });

        // Product tags are laid out four per row.
        ryChanpin.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        chanpinAdapter = new ChanpinAdapter(getContext(), chanpin);
        ryChanpin.setAdapter(chanpinAdapter);
        chanpinAdapter.setOnItemClickListener(new ChanpinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }
        });

        // Load-more pages the owner's posts (getDailyRecords) until page reaches totalPage.
        // Refresh re-enables load-more and reloads the detail, which reloads the posts from page 1
        // and the similar shops.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, pulls at page 1 and 2 fetch pages 2 and 3; at page 3 the
                // footer is marked as having no more data and nothing is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getDailyRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and re-enables load-more before getDetail, whose success reloads
                // the similar shops and, when an owner exists, the posts from page 1.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getDetail();
            }
        });

        llYingye.setOnClickListener(this);
        llRenling.setOnClickListener(this);
        imDaohang.setOnClickListener(this);
        imPhone.setOnClickListener(this);
        imXie.setOnClickListener(this);
        tvXie.setOnClickListener(this);
        llChakanqunabu.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every click handled here needs a stored uid; without one the user is sent to LoginFra
        // and nothing else runs.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
            return;
        }

        // A single bundle serves whichever branch below starts a fragment.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.llYingye:
            case R.id.llRenling:
                // With a known owner both views preview the business license image instead of
                // starting a claim.
                if (!StringUtil.isEmpty(ownerId)) {
                    ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImage(businessLicense).start();
                } else {
                    // If state has not been filled by shopAuthDetail yet, or is empty, the claim
                    // screen RenlingShopFra opens with this shop's id.
                    if (StringUtil.isEmpty(state)) {
                        bundle.putString("shopId", id);
                        ActivitySwitcher.startFragment(getActivity(), RenlingShopFra.class, bundle);
                        return;
                    }
                    // "0" and "2" open the claim screen and "1" previews the license; any other
                    // value does nothing.
                    switch (state) {
                        case "0":
                            bundle.putString("shopId", id);
                            ActivitySwitcher.startFragment(getActivity(), RenlingShopFra.class, bundle);
                            break;
                        case "1":
                            ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImage(businessLicense).start();
                            break;
                        case "2":
                            bundle.putString("shopId", id);
                            ActivitySwitcher.startFragment(getActivity(), RenlingShopFra.class, bundle);
                            break;
                    }
                }
                break;
            case R.id.imDaohang:
                // Navigates to this shop using the lat and lng stored by getDetail and the address
                // currently shown in tvSite.
                showNavigationPopup(lat, lng, tvSite.getText().toString());
                lightoff();
                break;
            case R.id.imPhone:
                if (StringUtil.isEmpty(phone)) {
                    // Without a phone number a dialog is shown, and its right button sends a claim
                    // request for this shop.
                    NormalDialog dialog = new NormalDialog(getContext(), "暂无商家联系电话", "", "", true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            claimShop();
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    });
                    return;
                }
                // Dialing waits for the CALL_PHONE grant; PermissionGen then calls
                // pmsLocationSuccess through request code 1004.
                PermissionGen.with(this).addRequestCode(1004).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.imXie:
            case R.id.tvXie:
                // Both the icon and the label open XiepinglunFra for this shop.
                bundle.putString("id", id);
                ActivitySwitcher.startFragment(getActivity(), XiepinglunFra.class, bundle);
                break;
            case R.id.llChakanqunabu:
                // Opens ShopPingjiaFra, which lists this shop's comments.
                bundle.putString("id", id);
                ActivitySwitcher.startFragment(getActivity(), ShopPingjiaFra.class, bundle);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so comments, claim state and shop detail are
        // requested again each time the screen returns to the front.
        getCommentList();
        shopAuthDetail();
        getDetail();
    }

    //商家认领
    private void shopAuthDetail() {
        Map<String, Object> map = new HashMap<>();
        // Sends the uid stored in preferences (null when none is stored), not the inherited userId
        // used by the other requests.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("shopId", id);
        mOkHttpHelper.post_json(getContext(), Url.shopAuthDetail, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only state is taken from the response; failures and errors leave the previous
                // value in place.
                state = resultBean.data.state;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", id);
        map.put("type", 7);
        mOkHttpHelper.post_json(getContext(), Url.getDetail, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both the refresh and load-more indicators so a failed reload does not
                // leave them spinning.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            // The owner id, coordinates, phone and category are taken from this response.
            // Navigation, calls, the shop list query and daily records all read these fields, so
            // they are empty until this callback has run; the similar shops are loaded from here.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut))
                        .load(resultBean.data.picture).into(imBeijing);
                tvShopName.setText(resultBean.data.shopName);
                tvSite.setText(resultBean.data.address);

                businessLicense = resultBean.data.businessLicense;
                classid = resultBean.data.classid;
                ownerId = resultBean.data.userId;
                lng = resultBean.data.lon;
                lat = resultBean.data.lat;
                phone = resultBean.data.phone;
                // The similar-shop query runs only after classid, lng and lat have been filled in
                // from this response.
                getShopList();

                if (!StringUtil.isEmpty(ownerId)) {
                    llYingye.setVisibility(View.VISIBLE);
                    tvYintyeTitle.setText("查看营业执照");
                    // The posts are reloaded from the first page whenever the detail arrives, so a
                    // refresh replaces the list instead of appending.
                    page = 1;
                    getDailyRecords();
                } else {
                    // The button is shown in both cases; only its title differs, and onClick
                    // decides between preview and claim.
                    llYingye.setVisibility(View.VISIBLE);
                    tvYintyeTitle.setText("我是商家，认领商铺");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors take the same path as failures, which stops the indicators.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * The request is built from classid, lng and lat, which getDetail fills in before calling it.
     */
    private void getShopList() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the first 10 shops of this shop's category near its coordinates.
        map.put("recommend", 2);
        map.put("type", classid);
        map.put("lon", lng);
        map.put("lat", lat);
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getShopList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // This response also ends the refresh when the shop has no owner, since no posts
                // request is made in that case.
                smart.finishLoadMore();
                smart.finishRefresh();
                shopslist.clear();
                shopslist.addAll(resultBean.shops);
                shopListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        // Only the first 10 comments for this shop are fetched; failures leave the shown list
        // unchanged.
        map.put("target", id);
        map.put("type", 3);
        map.put("pageNo", 1);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getCommentList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                pinglunList.clear();
                pinglunList.addAll(resultBean.comments);
                pinglunAdapter.notifyDataSetChanged();

                // The empty-state view appears exactly when the response held no comments.
                if (pinglunList.size() == 0) {
                    llPingjiaNoData.setVisibility(View.VISIBLE);
                } else {
                    llPingjiaNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void getDailyRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Posts are looked up by the owner's id, which getDetail sets before any call here.
        map.put("target", ownerId);
        map.put("type", 3);
        // Sends the current page, 10 records per page.
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getDailyRecords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing totalPage keeps the previous count; a value such as "3" lets load-more
                // go up to page 3.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list; later pages append, so page 2 adds records 11 to 20
                // after the first 10.
                if (page == 1) {
                    listBeans.clear();
                }

                // A null record list still finishes the load and updates the empty state from
                // whatever is already shown.
                if (resultBean.dailyRecords != null) {
                    listBeans.addAll(resultBean.dailyRecords);
                }

                // The empty-state view is shown only when no posts are loaded at all across all
                // pages.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                shopDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void claimShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("shopId", id);
        mOkHttpHelper.post_json(getContext(), Url.claimShop, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's note and reloads the detail so the owner-dependent parts
                // reflect the new claim.
                ToastUtil.show(resultBean.resultNote);
                getDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    private void showNavigationPopup(String lat, String lng, String jutiStrAdd) {
        // The click listeners are created once and read these fields, so each call has to store
        // its destination here before the popup is shown.
        navLat = lat;
        navLng = lng;
        navAddress = jutiStrAdd;
        // Builds the popup, its three map options, the cancel controls and the slide animation
        // only on first use.
        if (popupWindow == null) {
            popupView = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
            TextView gaodeView = popupView.findViewById(R.id.tv1);
            TextView baiduView = popupView.findViewById(R.id.tv2);
            TextView tengxunView = popupView.findViewById(R.id.tv3);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any dismissal, including a tap outside the popup, restores the window's full
            // brightness.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            gaodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gaoDe takes longitude before latitude, unlike the other two launchers, so
                    // the order here is deliberate.
                    gaoDe(getActivity(), navLng, navLat, navAddress);
                    popupWindow.dismiss();
                    lighton();
                }
            });

            baiduView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先判断下当前地址有没有经纬度
                    if (!StringUtil.isEmpty(navLat) && !StringUtil.isEmpty(navLng)) {
                        // The stored coordinates are converted with gcj02_To_Bd09 before being
                        // passed on; its first result goes in as latitude and its second as
                        // longitude.
                        double[] doubles = LngLonUtilCui.gcj02_To_Bd09(Double.parseDouble(navLat), Double.parseDouble(navLng));
                        goToBaiduActivity(getActivity(), navAddress, String.valueOf(doubles[0]), String.valueOf(doubles[1]));
                        popupWindow.dismiss();
                        lighton();
                    } else {
                        ToastUtil.show("当前位置暂不可用");
                    }
                }
            });

            tengxunView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTengxun(getActivity(), navAddress, navLat, navLng);
                    popupWindow.dismiss();
                    lighton();
                }
            });

            // 需要设置一下此参数，点击外边可消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置点击窗口外边窗口消失
            popupWindow.setFocusable(true);
            // Together with the background drawable and focus, this lets a tap outside the popup
            // close it.
            popupWindow.setOutsideTouchable(true);

            // Slides the popup up from one full popup height below its resting place to that
            // place.
            popupAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

            popupAnimation.setInterpolator(new AccelerateInterpolator());

            // The slide lasts 200 ms and speeds up as it goes.
            popupAnimation.setDuration(200);

            popupView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    lighton();
                }
            });

            popupView.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    lighton();
                }
            });
        }

        // A popup already on screen is closed first so it can be shown again with the new
        // destination.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // Anchored to the bottom of the fragment's root view, spanning the full width.
        popupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(popupAnimation);
    }

    private void lighton() {
        // Restores the activity window's alpha to 1 after the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 30% alpha while the popup is shown.
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    //启动腾讯地图
    private static void gotoTengxun(Context context, String address, String latitude, String longitude) {
        // Routes only if the map app's package is installed; otherwise a toast is shown and its
        // store page is opened.
        if (isAvilible(context, "com.tencent.map")) {
            // A missing coordinate falls back to 0, so latitude "30.5" with an empty longitude
            // yields tocoord=30.5,0.0.
            double mylon = 0;
            double mylat = 0;
            if (!TextUtils.isEmpty(longitude)) {
                mylon = Double.parseDouble(longitude);
            }
            if (!TextUtils.isEmpty(latitude)) {
                mylat = Double.parseDouble(latitude);
            }

            // Builds a driving route from the current position to the address and coordinates.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + address + "&tocoord=" + mylat + "," + mylon + "&policy=0&referer=appName");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            // Opens the app's store page; if no app handles the market link, the exception is
            // caught and only printed.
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

    //启动百度地图
    private static void goToBaiduActivity(Context context, String address, String latitude, String longitude) {
        // Opens a driving route from the current location to the address when the package is
        // installed; otherwise a toast is shown and the store page is opened.
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            if (!TextUtils.isEmpty(latitude)) {
                Double.parseDouble(latitude);
            }
            if (!TextUtils.isEmpty(longitude)) {
                Double.parseDouble(longitude);
            }
            //从我的位置导航到终点
            String uriString = "baidumap://map/direction?origin=我的位置&destination=" + address +
                    "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            // The destination in this URI is the address text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            context.startActivity(intent);
        } else {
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

    //启动高德地图
    private static void gaoDe(Context context, String lng, String lat, String jutiStrAdd) {
        // Route planning goes to lat and lng with the address as the destination name.
        if (isAvilible(context, "com.autonavi.minimap")) {
            // Any exception while launching the route is caught and printed, so a failed launch
            // does not crash the screen.
            try {
                //路线规划
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + jutiStrAdd + "&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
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

    //判断是否安装目标应用
    public static boolean isAvilible(Context context, String packageName) {
        // Collects the package name of every installed package and checks whether the target is
        // among them.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        // Returns false when the package list is null or does not contain the name.
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Called by PermissionGen once CALL_PHONE has been granted for request 1004, and dials the
     * number getDetail stored.
     */
    @PermissionSuccess(requestCode = 1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionGen so the annotated success method above can be
        // invoked.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title shown in the bar that TitleFragment provides.
        return "详情";
    }
}
