package com.dorrivik.xwzx.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.GongChangAdapter;
import com.dorrivik.xwzx.adapter.GongyinglianAdapter;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.adapter.PinpaiAdapter;
import com.dorrivik.xwzx.adapter.ZhaopinAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.bean.SendmessageBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;
import com.dorrivik.xwzx.ui.fragment.fra.CommunitySeachFra;
import com.dorrivik.xwzx.ui.fragment.fra.GongchangDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.GongyinglianDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.GongyinglianFra;
import com.dorrivik.xwzx.ui.fragment.fra.MessageFra;
import com.dorrivik.xwzx.ui.fragment.fra.NearbyShopFra;
import com.dorrivik.xwzx.ui.fragment.fra.PinpaiDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.PushZhaopinFra;
import com.dorrivik.xwzx.ui.fragment.fra.ShopListFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaogongchangFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaogongzuoFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaopinDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaopinpaiFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaoziyuanFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */
public class DiscoverFra extends CachableFrg implements View.OnClickListener{
    /**
     * Unread-message dot, toggled by checkNotRead.
     */
    @BindView(R.id.viWeidu)
    View viWeidu;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    @BindView(R.id.tagResult)
    TagFlowLayout tagResult;
    @BindView(R.id.ryZhaopin)
    RecyclerView ryZhaopin;
    private List<ResultBean.Employs> employslist = new ArrayList<>();
    private ZhaopinAdapter zhaopinAdapter;


    @BindView(R.id.ryPinpai)
    RecyclerView ryPinpai;
    private List<ResultBean.Brands> brandslist = new ArrayList<>();
    private PinpaiAdapter pinpaiAdapter;

    @BindView(R.id.ryGongyinglian)
    RecyclerView ryGongyinglian;
    private List<ResultBean.Suppliers> supplierslist = new ArrayList<>();
    private GongyinglianAdapter gongyinglianAdapter;

    @BindView(R.id.ryGonChang)
    RecyclerView ryGonChang;
    private List<ResultBean.Factories> factorieslist = new ArrayList<>();
    private GongChangAdapter gongChangAdapter;

    @BindView(R.id.tvGongchang)
    TextView tvGongchang;
    @BindView(R.id.imGongchang)
    ImageView imGongchang;
    @BindView(R.id.tvGongzuo)
    TextView tvGongzuo;
    @BindView(R.id.imGongzuo)
    ImageView imGongzuo;
    @BindView(R.id.tvGongyinglian)
    TextView tvGongyinglian;
    @BindView(R.id.imGongyinglian)
    ImageView imGongyinglian;
    @BindView(R.id.imZhaogongzuo)
    ImageView imZhaogongzuo;
    @BindView(R.id.imZhaorencai)
    ImageView imZhaorencai;
    @BindView(R.id.imZhaoziyuan)
    ImageView imZhaoziyuan;
    @BindView(R.id.imZhanwei)
    ImageView imZhanwei;
    @BindView(R.id.tvPinpai)
    TextView tvPinpai;
    @BindView(R.id.imPimpai)
    ImageView imPimpai;
    @BindView(R.id.imHezuoruzhu)
    ImageView imHezuoruzhu;
    @BindView(R.id.llZhaogongzuo)
    LinearLayout llZhaogongzuo;
    @BindView(R.id.llShangjia)
    LinearLayout llShangjia;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Paging counters for load-more; totalPage starts at 1, so the first load-more stops
     * immediately unless it is changed elsewhere.
     */
    private int page=1;
    private int totalPage=1;
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.vitool)
    View vitool;
    private TagAdapter<ResultBean.ShopTypes> adapter;
    /**
     * Backing list of the shop-type tag adapter; index 0 is the synthetic all-types entry once
     * loaded.
     */
    private List<ResultBean.ShopTypes> shopTypeList=new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_discover;
    }

    @Override
    protected void initView() {
        // Guarded so that re-running initView on a cached fragment does not register twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(DiscoverFra.this);
        }
        // Falls back to 0 when the platform has no status_bar_height dimension, so the spacer then
        // takes no height.
        int statusBarHeight = 0;
        int resurce = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resurce > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resurce);
        }

        // The spacer view is sized to the status bar height so the content starts below it; the
        // cast assumes vitool sits in a LinearLayout.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layout.height = statusBarHeight;
        vitool.setLayoutParams(layout);
        // 找人才
        ryZhaopin.setHasFixedSize(true);
        ryZhaopin.setNestedScrollingEnabled(false);
        ryZhaopin.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new ZhaopinAdapter(getContext(), employslist);
        ryZhaopin.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The tapped row's id is passed under the key "id"; the detail screens read it
                // from that key.
                bundle.putString("id", employslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
            }
            @Override
            public void OnImageClickListener(int position) {
            }
        });
        // 找品牌
        ryPinpai.setHasFixedSize(true);
        ryPinpai.setNestedScrollingEnabled(false);
        ryPinpai.setLayoutManager(new LinearLayoutManager(getContext()));
        pinpaiAdapter = new PinpaiAdapter(getContext(), brandslist);
        ryPinpai.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new PinpaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", brandslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), PinpaiDetailFra.class, bundle);
            }
            @Override
            public void OnImageClickListener(int position) {
            }
        });
        // 找供应链
        ryGongyinglian.setHasFixedSize(true);
        ryGongyinglian.setNestedScrollingEnabled(false);
        ryGongyinglian.setLayoutManager(new LinearLayoutManager(getContext()));
        gongyinglianAdapter = new GongyinglianAdapter(getContext(), supplierslist);
        ryGongyinglian.setAdapter(gongyinglianAdapter);
        gongyinglianAdapter.setOnItemClickListener(new GongyinglianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", supplierslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), GongyinglianDetailFra.class, bundle);
            }
            @Override
            public void OnImageClickListener(int position) {
            }
        });
        // 找工厂
        ryGonChang.setHasFixedSize(true);
        ryGonChang.setNestedScrollingEnabled(false);
        ryGonChang.setLayoutManager(new LinearLayoutManager(getContext()));
        gongChangAdapter = new GongChangAdapter(getContext(), factorieslist);
        ryGonChang.setAdapter(gongChangAdapter);
        gongChangAdapter.setOnItemClickListener(new GongChangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", factorieslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), GongchangDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once page reaches totalPage, further load-more events are switched off until a
                // refresh resets it.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//将不会再次触发加载更多事件
                }else {
                    // page is advanced here, but the list requests below send a fixed pageNo of 1.
                    page++;
                    setData("");
                    getEmployList();
                    getBrandList();
                    getSupplierList();
                    getFactoryList();
                    getShopTypeList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at 1 and re-enables load-more that may have been
                // disabled at the last page.
                page = 1;
                refreshLayout.setNoMoreData(false);
                setData("");
                getEmployList();
                getBrandList();
                getSupplierList();
                getFactoryList();
                getShopTypeList();
            }
        });
        adapter = new TagAdapter<ResultBean.ShopTypes>(shopTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, ResultBean.ShopTypes s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_jiandingjieguo,
                        parent, false);
                tv.setText(s.typeName);
                if (s.check) {
                    tv.setBackgroundResource(R.drawable.login_20);
                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.drawable.fenleifalse);
                    tv.setTextColor(getActivity().getResources().getColor(R.color.txt_99));
                }
                return tv;
            }
        };
        tagResult.setAdapter(adapter);
        tagResult.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single-choice selection: every tag is unchecked before the tapped one is
                // checked, so at most one tag is highlighted at a time.
                for (int i = 0; i < shopTypeList.size(); i++) {
                    shopTypeList.get(i).check = false;
                }
                shopTypeList.get(position).check = true;
                adapter.notifyDataChanged();
                // The selected type id is sent to both pages, 推荐 (type "1") and 附近 (type "2").
                setData(shopTypeList.get(position).id);
                // Returning true marks the tap as consumed by this listener.
                return true;
            }
        });
        imHezuoruzhu.setOnClickListener(this);
        tvPinpai.setOnClickListener(this);
        imPimpai.setOnClickListener(this);
        tvGongchang.setOnClickListener(this);
        imGongchang.setOnClickListener(this);
        tvGongzuo.setOnClickListener(this);
        imGongzuo.setOnClickListener(this);
        tvGongyinglian.setOnClickListener(this);
        imGongyinglian.setOnClickListener(this);
        imZhaogongzuo.setOnClickListener(this);
        imZhaorencai.setOnClickListener(this);
        imZhaoziyuan.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
        setData("");
        getEmployList();
        getBrandList();
        getSupplierList();
        getFactoryList();
        getShopTypeList();
    }

    /**
     * 关联Viewpager
     */
    private void setData(String id) {
        //Viewpager
        fragments.clear();
        final String[] TITLES ={"推荐", "附近"};
        ShopListFra recommendPage = new ShopListFra();
        Bundle bundle = new Bundle();
        // Type "1" and "2" pick the two tab modes inside ShopListFra; TITLES order must match the
        // order fragments are added below.
        bundle.putString("type", "1");
        bundle.putString("id", id);
        recommendPage.setArguments(bundle);
        ShopListFra nearbyPage = new ShopListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        bundle2.putString("id", id);
        nearbyPage.setArguments(bundle2);
        fragments.add(recommendPage);
        fragments.add(nearbyPage);
        // Child fragment manager is used because the pages are nested inside this fragment.
        MFragmentStatePagerAdapter adapter=new MFragmentStatePagerAdapter(getChildFragmentManager(),fragments,TITLES);
        viewPager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set so it reads the new page count and
        // titles.
        tabLayout.setViewPager(viewPager);
    }

    //消息推送
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("MESSAGE")) {
            // The unread check is skipped when no user id is present, since the request needs a
            // uid.
            if (!StringUtil.isEmpty(userId)) {
                checkNotRead();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imHezuoruzhu:
                ActivitySwitcher.startFragment(getActivity(), NearbyShopFra.class);
                break;
            case R.id.tvPinpai:
                ActivitySwitcher.startFragment(getActivity(), ZhaopinpaiFra.class);
                break;
            case R.id.imPimpai:
                ActivitySwitcher.startFragment(getActivity(), ZhaopinpaiFra.class);
                break;
            case R.id.tvGongchang:
                ActivitySwitcher.startFragment(getActivity(), ZhaogongchangFra.class);
                break;
            case R.id.imGongchang:
                ActivitySwitcher.startFragment(getActivity(), ZhaogongchangFra.class);
                break;
            case R.id.tvGongzuo:
            case R.id.imGongzuo:
            case R.id.imZhaogongzuo:
                ActivitySwitcher.startFragment(getActivity(), ZhaogongzuoFra.class);
                break;
            case R.id.tvGongyinglian:
            case R.id.imGongyinglian:
                ActivitySwitcher.startFragment(getActivity(), GongyinglianFra.class);
                break;
            case R.id.imZhaorencai:
                // Login state is read from the stored "uid" preference; without it the user is
                // sent to login instead of the publish screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), PushZhaopinFra.class);
                }
                break;
            case R.id.imZhaoziyuan:
                ActivitySwitcher.startFragment(getActivity(), ZhaoziyuanFra.class);
                break;
            case R.id.tvSousuo:
                ActivitySwitcher.startFragment(getActivity(), CommunitySeachFra.class);
                break;
            case R.id.rlMessage:
                // Same login gate as above, here guarding the message list.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                }
                break;
        }
    }

    //判断是否有未读消息
    private void checkNotRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.checkNotRead, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The red dot view is shown only when the server reports unread messages and
                // hidden otherwise.
                if (resultBean.havingUnread){
                    viWeidu.setVisibility(View.VISIBLE);
                }else {
                    viWeidu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }


            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //获取是否显示找工作
    private void onlineState() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.onlineState, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null or empty state leaves the current visibility unchanged; "0" shows the job
                // and merchant sections, any other value hides them.
                if (!StringUtil.isEmpty(resultBean.state)) {
                    if (resultBean.state.equals("0")) {
                        llZhaogongzuo.setVisibility(View.VISIBLE);
                        ryZhaopin.setVisibility(View.VISIBLE);
                        llShangjia.setVisibility(View.VISIBLE);
                    } else {
                        llZhaogongzuo.setVisibility(View.GONE);
                        ryZhaopin.setVisibility(View.GONE);
                        llShangjia.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }


    //获取找人才列表
    private void getEmployList() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getEmployList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both refresh and load-more indicators are closed from this request only; the
                // brand, supplier, factory and shop-type requests do not close them, so the
                // spinner ends when the employ list answers or fails.
                smart.finishLoadMore();
                smart.finishRefresh();
                // Only the first three entries are kept even though ten are requested, so the
                // block shows a fixed preview of at most three rows; the image field of each kept
                // entry is cleared first, so the adapter gets entries with a null pic.
                if (resultBean.employs.size() > 3) {
                    employslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.employs.get(i).pic = null;
                        employslist.add(resultBean.employs.get(i));
                    }
                    zhaopinAdapter.notifyDataSetChanged();
                } else {
                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter was built around this same list instance in initView.
                    employslist.clear();
                    for (int i = 0; i < resultBean.employs.size(); i++) {
                        resultBean.employs.get(i).pic = null;
                    }
                    employslist.addAll(resultBean.employs);
                    zhaopinAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onFailure(null, e);
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //获取品牌列表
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
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same three-item preview rule as the employ list: more than three results keeps
                // the first three, otherwise all of them, each with pic set to null.
                if (resultBean.brands.size() > 3) {
                    brandslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.brands.get(i).pic = null;
                        brandslist.add(resultBean.brands.get(i));
                    }
                    pinpaiAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < resultBean.brands.size(); i++) {
                        resultBean.brands.get(i).pic = null;
                    }
                    brandslist.clear();
                    brandslist.addAll(resultBean.brands);
                    pinpaiAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //获取供应商列表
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same three-item preview rule as the other blocks; the list object is reused so
                // the adapter bound in initView sees the new contents.
                if (resultBean.suppliers.size() > 3) {
                    supplierslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.suppliers.get(i).pic = null;
                        supplierslist.add(resultBean.suppliers.get(i));
                    }
                    gongyinglianAdapter.notifyDataSetChanged();
                } else {
                    supplierslist.clear();
                    for (int i = 0; i < resultBean.suppliers.size(); i++) {
                        resultBean.suppliers.get(i).pic = null;
                    }
                    supplierslist.addAll(resultBean.suppliers);
                    gongyinglianAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //获取工厂列表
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same three-item preview rule; an empty result leaves the factory block empty
                // after the clear.
                if (resultBean.factories.size() > 3) {
                    factorieslist.clear();
                    for (int i = 0; i < 3; i++) {
                        resultBean.factories.get(i).pic = null;
                        factorieslist.add(resultBean.factories.get(i));
                    }
                    gongChangAdapter.notifyDataSetChanged();
                } else {
                    factorieslist.clear();
                    for (int i = 0; i < resultBean.factories.size(); i++) {
                        resultBean.factories.get(i).pic = null;
                    }
                    factorieslist.addAll(resultBean.factories);
                    gongChangAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }

    // 获取店铺类型
    private void getShopTypeList() {
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getShopTypeList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is rebuilt from scratch each time, so repeated refreshes do not stack
                // duplicate tags.
                shopTypeList.clear();
                // A synthetic first tag with an empty id is inserted and preselected; tapping it
                // passes that empty id to setData, giving the same arguments as the initial
                // unfiltered load.
                ResultBean.ShopTypes shopTypes = new ResultBean.ShopTypes();
                shopTypes.check = true;
                shopTypes.id = "";
                shopTypes.typeName = "全部";
                shopTypeList.add(shopTypes);
                // Server tags are forced unchecked so that exactly one tag, the synthetic first
                // one, is highlighted after a reload.
                for (int i = 0; i < resultBean.shopTypes.size(); i++) {
                    resultBean.shopTypes.get(i).check = false;
                }
                shopTypeList.addAll(resultBean.shopTypes);
                adapter.notifyDataChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //判断权限
    private void getOptionState() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getOptionState, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // zzy "0" hides the resource entry and shows a placeholder in its place, keeping
                // the row layout the same width.
                if (resultBean.zzy.equals("0")) {
                    imZhaoziyuan.setVisibility(View.GONE);
                    imZhanwei.setVisibility(View.VISIBLE);
                } else {
                    imZhaoziyuan.setVisibility(View.VISIBLE);
                    imZhanwei.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy to pair with the registration in initView, so EventBus does
        // not keep delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume re-checks unread messages, permissions and visibility each time the fragment
        // returns to the foreground, so changes made in screens opened from here are reflected on
        // return.
        if (!StringUtil.isEmpty(userId)){
            checkNotRead();
        } else {
            viWeidu.setVisibility(View.GONE);
        }
        //判断权限
        getOptionState();
        //判断是否显示
        onlineState();
    }

}
