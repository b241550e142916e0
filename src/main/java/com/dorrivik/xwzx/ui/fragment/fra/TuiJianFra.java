/*
 * Builds a recommendation screen from one server response: a banner carousel, three image tiles
 * and several short lists, each in its own RecyclerView. onCreateView binds the views and calls
 * initView. initView gives each adapter one of the field lists, registers click, refresh and
 * load-more listeners, and sends the first getRecommendPageData request. The success callback
 * clears and refills those same list objects in place and then notifies each adapter, so the
 * adapters keep seeing current data only as long as the fields are never reassigned. Taps open
 * detail or section fragments through ActivitySwitcher, and every onResume asks the server whether
 * the recruitment area should be shown.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.GongyinglianAdapter;
import com.dorrivik.xwzx.adapter.HengHaiwanzhengceAdapter;
import com.dorrivik.xwzx.adapter.HengReBangAdapter;
import com.dorrivik.xwzx.adapter.Hengpinpaidongtai;
import com.dorrivik.xwzx.adapter.OneAdapter;
import com.dorrivik.xwzx.adapter.PinpaiAdapter;
import com.dorrivik.xwzx.adapter.ShuHaiwanzhengceAdapter;
import com.dorrivik.xwzx.adapter.ShuReBangAdapter;
import com.dorrivik.xwzx.adapter.ShupinpaidongtaiAdapter;
import com.dorrivik.xwzx.adapter.ZhaopinAdapter;
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.bean.SendmessageBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.PicassoUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐页面
 */
public class TuiJianFra extends TitleFragment implements View.OnClickListener {

    /**
     * Carousel that is rebuilt from bannerList on every successful response; its page layout,
     * binding and click handling are all set up inside the success callback, not in initView.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvZhaogongzuo)
    TextView tvZhaogongzuo;
    @BindView(R.id.imZhaogongzuo)
    ImageView imZhaogongzuo;
    @BindView(R.id.ryOne)
    RecyclerView ryOne;
    @BindView(R.id.ryZhaopin)
    RecyclerView ryZhaopin;
    @BindView(R.id.tvZhaopinpai)
    TextView tvZhaopinpai;
    @BindView(R.id.imZhaopinpai)
    ImageView imZhaopinpai;
    @BindView(R.id.ryPinpai)
    RecyclerView ryPinpai;
    @BindView(R.id.tvGongyinglian)
    TextView tvGongyinglian;
    @BindView(R.id.imGongyinglian)
    ImageView imGongyinglian;
    @BindView(R.id.ryGongyinglian)
    RecyclerView ryGongyinglian;
    @BindView(R.id.tvRebanggengduo)
    TextView tvRebanggengduo;
    @BindView(R.id.imRebangGengduo)
    ImageView imRebangGengduo;
    @BindView(R.id.ryHengRebang)
    RecyclerView ryHengRebang;
    @BindView(R.id.ryShuRebang)
    RecyclerView ryShuRebang;
    @BindView(R.id.ryHengPinpaiDongtai)
    RecyclerView ryHengPinpaiDongtai;
    @BindView(R.id.tvgengduodongtai)
    TextView tvgengduodongtai;
    @BindView(R.id.imgengduodongtai)
    ImageView imgengduodongtai;
    @BindView(R.id.ryShuPinpaidongtai)
    RecyclerView ryShuPinpaidongtai;
    @BindView(R.id.ryHengHaiwaizhengce)
    RecyclerView ryHengHaiwaizhengce;
    @BindView(R.id.tvHaiwai)
    TextView tvHaiwai;
    @BindView(R.id.imHaiwai)
    ImageView imHaiwai;
    @BindView(R.id.ryShuHaiwaizhengce)
    RecyclerView ryShuHaiwaizhengce;
    /**
     * The three image tiles take their pictures from pictureList entries whose location is "10",
     * "11" or "12", in that order, and onClick uses the same location codes to find what to open.
     */
    @BindView(R.id.riIcon1)
    RoundedImageView riIcon1;
    @BindView(R.id.riIcon2)
    RoundedImageView riIcon2;
    @BindView(R.id.riIcon3)
    RoundedImageView riIcon3;
    /**
     * Row that onlineState shows or hides together with ryZhaopin.
     */
    @BindView(R.id.llZhaogongzuo)
    LinearLayout llZhaogongzuo;
    /**
     * Pull-to-refresh container; every request path, success or failure, must call finishRefresh
     * and finishLoadMore on it, or its spinner keeps running.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;


    private PinpaiAdapter pinpaiAdapter;
    private GongyinglianAdapter gongyinglianAdapter;
    private Hengpinpaidongtai hengpinpaidongtai;
    private ShupinpaidongtaiAdapter shupinpaidongtai;
    private HengReBangAdapter hengReBangAdapter;
    private ShuReBangAdapter shuReBangAdapter;
    private HengHaiwanzhengceAdapter hengHaiwanzhengceAdapter;
    private ShuHaiwanzhengceAdapter shuHaiwanzhengceAdapter;

    /**
     * Cleared and refilled from resultBean.banners on each success, then passed to the banner's
     * execute call.
     */
    private List<ResultBean.Banners> bannerList = new ArrayList<>();

    /**
     * Not read or written anywhere else in this class.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private OneAdapter oneAdapter;
    private ZhaopinAdapter zhaopinAdapter;

    /**
     * Full copy of resultBean.pictures; onClick searches it later, so it has to stay filled after
     * the tiles are loaded.
     */
    private List<ResultBean.Pictures> pictureList = new ArrayList<>();
    private List<ResultBean.LatestNews> latestNewsList = new ArrayList<>();
    private List<ResultBean.Employs> employsList = new ArrayList<>();
    private List<ResultBean.Brands> brandsList = new ArrayList<>();
    private List<ResultBean.Suppliers> suppliersList = new ArrayList<>();
    /**
     * hotNews is split in two: this list takes indices 0 to 2 for the horizontal row and
     * shuhotNewsList takes indices 3 to 5 for the vertical list.
     */
    private List<ResultBean.HotNews> henghotNewsList = new ArrayList<>();
    private List<ResultBean.HotNews> shuhotNewsList = new ArrayList<>();
    /**
     * brandNews is split the same way as hotNews: indices 0 to 2 go to the horizontal row, indices
     * 3 to 5 to the vertical list.
     */
    private List<ResultBean.BrandNews> hengbrandNewsList = new ArrayList<>();
    private List<ResultBean.BrandNews> shubrandNewsList = new ArrayList<>();
    /**
     * OverseasPolicy is split three ways: indices 0 to 2 go to the horizontal row, index 3 to the
     * featured list and indices 4 to 6 to the vertical list.
     */
    private List<ResultBean.overseasPolicy> hengOverseasPolicyList = new ArrayList<>();
    private List<ResultBean.overseasPolicy> featuredOverseasPolicyList = new ArrayList<>();
    private List<ResultBean.overseasPolicy> shuOverseasPolicyList = new ArrayList<>();

    /**
     * Load-more increments page only while it is below totalPage; refresh puts page back to 1.
     * Both start at 1, so with these values the first load-more call reports that there is no more
     * data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView and mOkHttpHelper are inherited from TitleFragment; views have to be bound
        // before initView runs, because it uses every bound field straight away.
        rootView = inflater.inflate(R.layout.fra_tuijian, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sets up each RecyclerView the same way: fixed size, nested scrolling turned off, a layout
     * manager, and an adapter that holds one of the field lists. It then installs click listeners
     * that read that list again at the tapped position. All the lists start empty, so nothing is
     * drawn until getRecommendPageData succeeds.
     */
    private void initView() {

        //最新资讯
        ryOne.setHasFixedSize(true);
        // With nested scrolling off, the lists do not take scroll gestures from the page they sit
        // in, so the page and the refresh layout scroll as one.
        ryOne.setNestedScrollingEnabled(false);
        ryOne.setLayoutManager(new LinearLayoutManager(getContext()));
        oneAdapter = new OneAdapter(getContext(), latestNewsList);
        ryOne.setAdapter(oneAdapter);
        // Takes the id from latestNewsList at the tapped position, so the position has to index
        // that list and not the server's full latestNews array.
        oneAdapter.setOnItemClickListener(new OneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", latestNewsList.get(position).id);
                // Every news-type item passes type 2 to ZixunDetailFra, the same value the banner
                // and image-tile clicks send for entries whose type is "2".
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        //招聘
        ryZhaopin.setHasFixedSize(true);
        ryZhaopin.setNestedScrollingEnabled(false);
        ryZhaopin.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new ZhaopinAdapter(getContext(), employsList);
        ryZhaopin.setAdapter(zhaopinAdapter);
        // Only a row tap opens ZhaopinDetailFra; the image-click callback is required by the
        // interface but does nothing here.
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", employsList.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });
        //招聘品牌
        ryPinpai.setHasFixedSize(true);
        ryPinpai.setNestedScrollingEnabled(false);
        ryPinpai.setLayoutManager(new LinearLayoutManager(getContext()));
        pinpaiAdapter = new PinpaiAdapter(getContext(), brandsList);
        ryPinpai.setAdapter(pinpaiAdapter);
        // A row tap sends the brand id to PinpaiDetailFra; image taps are ignored.
        pinpaiAdapter.setOnItemClickListener(new PinpaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", brandsList.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), PinpaiDetailFra.class, bundle);

            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });
        //招聘供应链
        ryGongyinglian.setHasFixedSize(true);
        ryGongyinglian.setNestedScrollingEnabled(false);
        ryGongyinglian.setLayoutManager(new LinearLayoutManager(getContext()));
        gongyinglianAdapter = new GongyinglianAdapter(getContext(), suppliersList);
        ryGongyinglian.setAdapter(gongyinglianAdapter);
        // A row tap sends the supplier id to GongyinglianDetailFra; image taps are ignored.
        gongyinglianAdapter.setOnItemClickListener(new GongyinglianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", suppliersList.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), GongyinglianDetailFra.class, bundle);

            }

            @Override
            public void OnImageClickListener(int position) {

            }
        });
        //热榜
        ryHengRebang.setHasFixedSize(true);
        ryHengRebang.setNestedScrollingEnabled(false);
        LinearLayoutManager rebangLayoutManager = new LinearLayoutManager(getContext());
        // The three rows set to HORIZONTAL (hot news, brand news and overseas policy) each have a
        // vertical partner list fed from a later slice of the same server array.
        rebangLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryHengRebang.setLayoutManager(rebangLayoutManager);
        hengReBangAdapter = new HengReBangAdapter(getContext(), henghotNewsList);
        ryHengRebang.setAdapter(hengReBangAdapter);
        hengReBangAdapter.setOnItemClickListener(new HengReBangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", henghotNewsList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        // Vertical hot-news list; it only gets items when the server returns more than three hot
        // news entries.
        ryShuRebang.setHasFixedSize(true);
        ryShuRebang.setNestedScrollingEnabled(false);
        ryShuRebang.setLayoutManager(new LinearLayoutManager(getContext()));
        shuReBangAdapter = new ShuReBangAdapter(getContext(), shuhotNewsList);
        ryShuRebang.setAdapter(shuReBangAdapter);
        shuReBangAdapter.setOnItemClickListener(new ShuReBangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shuhotNewsList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        //品牌动态
        ryHengPinpaiDongtai.setHasFixedSize(true);
        ryHengPinpaiDongtai.setNestedScrollingEnabled(false);
        LinearLayoutManager pinpaiDongtaiLayoutManager = new LinearLayoutManager(getContext());
        pinpaiDongtaiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryHengPinpaiDongtai.setLayoutManager(pinpaiDongtaiLayoutManager);
        hengpinpaidongtai = new Hengpinpaidongtai(getContext(), hengbrandNewsList);
        ryHengPinpaiDongtai.setAdapter(hengpinpaidongtai);
        hengpinpaidongtai.setOnItemClickListener(new Hengpinpaidongtai.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", hengbrandNewsList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        // Vertical brand-news list; like the hot-news one, it stays empty unless brandNews has
        // more than three entries.
        ryShuPinpaidongtai.setHasFixedSize(true);
        ryShuPinpaidongtai.setNestedScrollingEnabled(false);
        ryShuPinpaidongtai.setLayoutManager(new LinearLayoutManager(getContext()));
        shupinpaidongtai = new ShupinpaidongtaiAdapter(getContext(), shubrandNewsList);
        ryShuPinpaidongtai.setAdapter(shupinpaidongtai);

        shupinpaidongtai.setOnItemClickListener(new ShupinpaidongtaiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shubrandNewsList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        //海外政策
        ryHengHaiwaizhengce.setHasFixedSize(true);
        ryHengHaiwaizhengce.setNestedScrollingEnabled(false);
        LinearLayoutManager haiwaizhengceLayoutManager = new LinearLayoutManager(getContext());
        haiwaizhengceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryHengHaiwaizhengce.setLayoutManager(haiwaizhengceLayoutManager);
        hengHaiwanzhengceAdapter = new HengHaiwanzhengceAdapter(getContext(), hengOverseasPolicyList);
        ryHengHaiwaizhengce.setAdapter(hengHaiwanzhengceAdapter);
        hengHaiwanzhengceAdapter.setOnItemClickListener(new HengHaiwanzhengceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", hengOverseasPolicyList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        ryShuHaiwaizhengce.setHasFixedSize(true);
        ryShuHaiwaizhengce.setNestedScrollingEnabled(false);
        ryShuHaiwaizhengce.setLayoutManager(new LinearLayoutManager(getContext()));
        // This adapter gets two lists, and the two callbacks below read different ones:
        // OnItemClickListener reads featuredOverseasPolicyList and OnShuItemClickListener reads
        // shuOverseasPolicyList. Which callback fires, and with which position, is decided inside
        // the adapter.
        shuHaiwanzhengceAdapter = new ShuHaiwanzhengceAdapter(getContext(), shuOverseasPolicyList, featuredOverseasPolicyList);
        ryShuHaiwaizhengce.setAdapter(shuHaiwanzhengceAdapter);
        shuHaiwanzhengceAdapter.setOnItemClickListener(new ShuHaiwanzhengceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The position is used on featuredOverseasPolicyList, which holds at most one
                // entry, so only position 0 can resolve here.
                bundle.putString("id", featuredOverseasPolicyList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }

            @Override
            public void OnShuItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shuOverseasPolicyList.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);

            }
        });
        // Both branches end up calling getRecommendPageData, which reloads the whole page and ends
        // both the refresh and the load-more animation.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reaching the last page marks no more data without sending a request. If no
                // request is sent, the load-more animation is left to the refresh layout's
                // no-more-data handling.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getRecommendPageData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the paging state and clears the no-more-data flag, so load-more
                // can run again after a reload.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getRecommendPageData();
            }
        });

        // Each "more" label and the arrow image next to it share the same onClick case, so either
        // one opens the same screen.
        tvZhaogongzuo.setOnClickListener(this);
        imZhaogongzuo.setOnClickListener(this);
        tvZhaopinpai.setOnClickListener(this);
        imZhaopinpai.setOnClickListener(this);
        tvGongyinglian.setOnClickListener(this);
        imGongyinglian.setOnClickListener(this);
        riIcon1.setOnClickListener(this);
        riIcon2.setOnClickListener(this);
        riIcon3.setOnClickListener(this);
        tvRebanggengduo.setOnClickListener(this);
        imRebangGengduo.setOnClickListener(this);
        tvgengduodongtai.setOnClickListener(this);
        imgengduodongtai.setOnClickListener(this);
        tvHaiwai.setOnClickListener(this);
        imHaiwai.setOnClickListener(this);

        // First load of the page; it runs once per view creation, after every adapter and listener
        // is ready for the callback.
        getRecommendPageData();
    }

    @Override
    public void onClick(View view) {
        // The same Bundle is used by every tile case; in the tile loops, each matching picture
        // overwrites the id and starts its own fragment.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvZhaogongzuo:
            case R.id.imZhaogongzuo:
                //找工作
                ActivitySwitcher.startFragment(getActivity(), ZhaogongzuoFra.class);
                break;
            case R.id.tvZhaopinpai:
            case R.id.imZhaopinpai:
                //招聘品牌
                ActivitySwitcher.startFragment(getActivity(), ZhaopinpaiFra.class);
                break;
            case R.id.tvGongyinglian:
            case R.id.imGongyinglian:
                ActivitySwitcher.startFragment(getActivity(), GongyinglianFra.class);
                break;
            case R.id.riIcon1://热帖标题1
                // Scans all pictures for location "10" and opens ZixunDetailFra only when that
                // entry's type is "2"; other types do nothing. A null location in any entry would
                // throw here, because equals is called on the field.
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).location.equals("10")) {
                        if ("2".equals(pictureList.get(i).type)) {
                            bundle.putString("id", pictureList.get(i).targetId);
                            bundle.putInt("type", 2);
                            ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
                        }
                    }
                }
                break;
            // Same search as the first tile, with location "11".
            case R.id.riIcon2://热帖标题2
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).location.equals("11")) {
                        if ("2".equals(pictureList.get(i).type)) {
                            bundle.putString("id", pictureList.get(i).targetId);
                            bundle.putInt("type", 2);
                            ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
                        }
                    }
                }
                break;
            // Same search as the first tile, with location "12".
            case R.id.riIcon3://热帖标题3
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).location.equals("12")) {
                        if ("2".equals(pictureList.get(i).type)) {
                            bundle.putString("id", pictureList.get(i).targetId);
                            bundle.putInt("type", 2);
                            ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
                        }
                    }
                }
                break;
            case R.id.tvRebanggengduo:
            case R.id.imRebangGengduo:
                // Instead of opening a fragment, posts a sticky SendmessageBean with type "INDEX".
                // Because it is sticky, EventBus keeps the event, and subscribers that register
                // later still receive it.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type="INDEX";
                EventBus.getDefault().postSticky(sendmessageBean);
                break;
            case R.id.tvgengduodongtai:
            case R.id.imgengduodongtai:
                // Opens the brand-news list screen; it takes no bundle, so no id is passed.
                ActivitySwitcher.startFragment(getActivity(), PingpaidongtaiFra.class);
                break;
            case R.id.tvHaiwai:
            case R.id.imHaiwai:
                ActivitySwitcher.startFragment(getActivity(), HaiwaizhengceFra.class);
                break;

        }

    }

    //首页数据
    private void getRecommendPageData() {
        // The request body is always {"location": 1}; the page field is not sent, so a load-more
        // call fetches the same data as a refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("location", 1);
        mOkHttpHelper.post_json(getContext(), Url.getRecommendPageData, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both finish calls are made whatever gesture started the request, so neither
                // spinner is left running after a failure.
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Ends the spinners before any parsing; an exception later in this method
                // therefore leaves the lists partly updated, but the spinners already stopped.
                smart.finishLoadMore();
                smart.finishRefresh();
                bannerList.clear();
                // Copies the banners one by one into the field list; a null banners array would
                // throw on size().
                for (int i = 0; i < resultBean.banners.size(); i++) {
                    bannerList.add(resultBean.banners.get(i));
                }
                // Each page is inflated from custom_banner_page without a parent. bindView loads
                // the image from Url.ImageIP plus the relative url and sets the title only when it
                // is non-empty.
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup viewGroup, int position) {
                            return LayoutInflater.from(context).
                                    inflate(R.layout.custom_banner_page, null);
                    }
                }).bindView(new BindViewCallBack<View, ResultBean.Banners>() {
                    @Override
                    public void bindView(View itemView, ResultBean.Banners model, int position) {
                        RoundedImageView ivPic = itemView.findViewById(R.id.iv_pic);
                        PicassoUtil.setImag(getContext(), Url.ImageIP + model.url, ivPic);
                        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                        if (!StringUtil.isEmpty(model.targetTitle)) {
                            tvTitle.setText(model.targetTitle);
                        }
                    }

                }).setOnClickBannerListener(new OnClickBannerListener<View, ResultBean.Banners>() {
                    @Override
                    public void onClickBanner(View clickView, ResultBean.Banners bannersBean, int pagePosition) {
                        // Only banners whose type is "2" react to a tap, by opening ZixunDetailFra
                        // with targetId; a null type would throw.
                        if (bannersBean.type.equals("2")) {

                            Bundle bundle = new Bundle();
                            bundle.putString("id", bannersBean.targetId);
                            bundle.putInt("type", 2);
                            ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
                        }
                    }
                }).execute(bannerList);
                //图片
                pictureList.clear();
                // Reading resultBean.pictures.get(i) below gives the same element as
                // pictureList.get(i), since pictureList was just cleared and filled from that
                // array. A location matching none of the three codes is skipped, and if two
                // entries share a code, the later one's image ends up in the tile.
                pictureList.addAll(resultBean.pictures);
                for (int i = 0; i < pictureList.size(); i++) {
                    if (pictureList.get(i).location.equals("10")) {
                        // Glide shows ic_defaut while loading and on error.
                        Glide.with(getContext()).load(Url.ImageIP + resultBean.pictures.get(i).url).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIcon1);
                    } else if (pictureList.get(i).location.equals("11")) {
                        Glide.with(getContext()).load(Url.ImageIP + resultBean.pictures.get(i).url).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIcon2);
                    } else if (pictureList.get(i).location.equals("12")) {
                        Glide.with(getContext()).load(Url.ImageIP + resultBean.pictures.get(i).url).apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIcon3);
                    }
                }
                //最新资讯
                latestNewsList.clear();
                List<ResultBean.LatestNews> latestNewses = resultBean.latestNews;
                // Keeps at most the first three entries: for 5 entries, indices 0 to 2 are copied;
                // for 2 entries, both are copied through addAll.
                if (latestNewses.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        latestNewsList.add(latestNewses.get(i));
                    }
                } else {
                    latestNewsList.addAll(resultBean.latestNews);
                }
                oneAdapter.notifyDataSetChanged();
                //招聘区域
                employsList.clear();
                List<ResultBean.Employs> employs = resultBean.employs;
                // Same three-item cap as latest news, applied to the recruitment list.
                if (employs.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        employsList.add(employs.get(i));
                    }
                } else {
                    employsList.addAll(resultBean.employs);
                }
                zhaopinAdapter.notifyDataSetChanged();
                //招聘品牌地区
                brandsList.clear();
                List<ResultBean.Brands> brands = resultBean.brands;
                // Same three-item cap, applied to the brand list.
                if (brands.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        brandsList.add(brands.get(i));
                    }
                } else {
                    brandsList.addAll(resultBean.brands);
                }
                pinpaiAdapter.notifyDataSetChanged();
                //招聘供应链地区
                suppliersList.clear();
                List<ResultBean.Suppliers> suppliers = resultBean.suppliers;
                // Same three-item cap, applied to the supplier list.
                if (suppliers.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        suppliersList.add(suppliers.get(i));
                    }
                } else {
                    suppliersList.addAll(resultBean.suppliers);
                }
                gongyinglianAdapter.notifyDataSetChanged();
                //横热榜
                henghotNewsList.clear();
                List<ResultBean.HotNews> hotNews = resultBean.hotNews;
                // The horizontal row gets the first three hot news entries, or all of them when
                // there are three or fewer.
                if (hotNews.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        henghotNewsList.add(hotNews.get(i));
                    }
                } else {
                    henghotNewsList.addAll(resultBean.hotNews);
                }
                hengReBangAdapter.notifyDataSetChanged();
                //竖热榜
                shuhotNewsList.clear();
                // The vertical list gets indices 3 to 5. With 8 entries it copies 3, 4 and 5; with
                // 5 it copies 3 and 4; with 3 or fewer the loop starts past the end and copies
                // nothing.
                if (hotNews.size() > 6) {
                    for (int i = 3; i < 6; i++) {
                        shuhotNewsList.add(hotNews.get(i));
                    }
                } else {
                    for (int i = 3; i < hotNews.size(); i++) {
                        shuhotNewsList.add(hotNews.get(i));
                    }
                }
                shuReBangAdapter.notifyDataSetChanged();
                //品牌动态横
                hengbrandNewsList.clear();
                List<ResultBean.BrandNews> brandNews = resultBean.brandNews;
                // Same first-three split as hot news, for the horizontal brand-news row.
                if (brandNews.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        hengbrandNewsList.add(brandNews.get(i));
                    }
                } else {
                    hengbrandNewsList.addAll(resultBean.brandNews);
                }
                hengpinpaidongtai.notifyDataSetChanged();
                //品牌动态竖
                shubrandNewsList.clear();
                // Same 3-to-5 slice as the vertical hot-news list, so 7 brand news entries give
                // indices 3, 4 and 5, and 4 entries give only index 3.
                if (brandNews.size() > 6) {
                    for (int i = 3; i < 6; i++) {
                        shubrandNewsList.add(brandNews.get(i));
                    }
                } else {
                    for (int i = 3; i < brandNews.size(); i++) {
                        shubrandNewsList.add(brandNews.get(i));
                    }
                }
                shupinpaidongtai.notifyDataSetChanged();
                //海外政策横
                hengOverseasPolicyList.clear();
                List<ResultBean.overseasPolicy> overseasPolicy = resultBean.OverseasPolicy;
                // The test is size > 2 but the loop always copies indices 0 to 2, which fits
                // because size 3 is the smallest count that passes. With 2 or fewer, everything is
                // added through addAll.
                if (overseasPolicy.size() > 2) {
                    for (int i = 0; i < 3; i++) {
                        hengOverseasPolicyList.add(overseasPolicy.get(i));
                    }
                } else {
                    hengOverseasPolicyList.addAll(resultBean.OverseasPolicy);
                }
                hengHaiwanzhengceAdapter.notifyDataSetChanged();
                //海外政策竖
                featuredOverseasPolicyList.clear();
                // Index 3 is the single featured item of the vertical section; both lists are
                // cleared on every response, so fewer policies leave nothing stale behind.
                shuOverseasPolicyList.clear();
                // Only when there are at least four policies: index 3 becomes the featured item,
                // then indices 4 to 6 fill the vertical list. For example, 9 entries give 4, 5 and
                // 6, 5 entries give only 4, and 4 entries give none.
                if (overseasPolicy.size() > 3) {
                    featuredOverseasPolicyList.add(overseasPolicy.get(3));
                    if (overseasPolicy.size() > 6) {
                        for (int i = 4; i < 7; i++) {
                            shuOverseasPolicyList.add(overseasPolicy.get(i));
                        }
                    } else {
                        for (int i = 4; i < overseasPolicy.size(); i++) {
                            shuOverseasPolicyList.add(overseasPolicy.get(i));
                        }
                    }
                }
                // Notified even when both lists stayed empty, so the vertical section drops any
                // items from the previous response.
                shuHaiwanzhengceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors go through the failure path with a null request, so the refresh
                // layout is finished the same way as on a network failure.
                onFailure(null, e);
            }
        });
    }

    //判断招聘是否开启
    private void onlineState() {
        // Sends an empty body; only the state field of the reply is used.
        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.onlineState, map, new BaseCallback<ResultBean>() {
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

                // State "0" shows the find-job row and the recruitment list, and any other
                // non-empty value hides both. An empty state, a failure or an error leaves their
                // visibility as it was.
                if (!StringUtil.isEmpty(resultBean.state)) {
                    if (resultBean.state.equals("0")) {
                        llZhaogongzuo.setVisibility(View.VISIBLE);
                        ryZhaopin.setVisibility(View.VISIBLE);
                    } else {
                        llZhaogongzuo.setVisibility(View.GONE);
                        ryZhaopin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the recruitment area's visibility is checked again each time
        // the fragment comes back to the foreground, separately from the page-data request.
        onlineState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; after this the bound view fields
        // must not be used, and a callback arriving later would touch released views.
        unbinder.unbind();
    }
}
