/*
 * Shows a news tab made of a banner carousel, a hot list of at most three items, and a paged
 * latest list, all filled from server requests. onCreateView inflates and binds the views, then
 * initView attaches adapters that share this fragment's lists, sets up pull-to-refresh and
 * load-more, and sends the three requests. Each callback changes its list in place and notifies
 * its adapter. The page and totalPage fields drive paging: refresh resets page to 1, load-more
 * moves page up until it reaches totalPage, and a failed latest-list request moves it back.
 * Tapping a list item, or a banner of type "2", opens ZixunDetailFra with that item's id and type
 * 2.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ReBangAdapter;
import com.dorrivik.xwzx.adapter.ZuixinAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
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

public class ZixunFra extends TitleFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ryRebang)
    RecyclerView ryRebang;
    @BindView(R.id.ryZuixin)
    RecyclerView ryZuixin;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * The adapter is built on HotlistBeans itself, so callbacks must change that list in place and
     * never reassign it, or the adapter would keep showing the old list.
     */
    private ReBangAdapter reBangAdapter;
    private List<ResultBean.Banners> bannerList = new ArrayList<>();
    private List<ResultBean.News> HotlistBeans = new ArrayList<>();
    /**
     * Shared with zuixinAdapter in the same way; page 1 replaces its contents and later pages
     * append to them.
     */
    private List<ResultBean.News> NewlistBeans = new ArrayList<>();
    private ZuixinAdapter zuixinAdapter;
    /**
     * The 1-based page of the latest list most recently requested. Because page and totalPage both
     * start at 1, a load-more before the first response arrives hits page >= totalPage and marks
     * no more data.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zixun, container, false);
        // Views must be bound before initView, which uses them all.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        ryRebang.setLayoutManager(new LinearLayoutManager(getContext()));
        reBangAdapter = new ReBangAdapter(getContext(), HotlistBeans);
        ryRebang.setAdapter(reBangAdapter);
        reBangAdapter.setOnItemClickListener(new ReBangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The position indexes HotlistBeans directly, so the adapter must show that list
                // in the same order.
                bundle.putString("id", HotlistBeans.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        });
        ryZuixin.setLayoutManager(new LinearLayoutManager(getContext()));
        zuixinAdapter = new ZuixinAdapter(getContext(), NewlistBeans);
        ryZuixin.setAdapter(zuixinAdapter);
        zuixinAdapter.setOnItemClickListener(new ZuixinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", NewlistBeans.get(position).id);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3: at page 3 load-more stops with no more data; at page 1 it
                // moves to page 2 and requests again.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    // The hot list is fetched again on every load-more, and always from page 1.
                    getInformation();
                    getNewInformation();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page first makes getNewInformation send pageNo 1 and clear the old
                // list on success.
                page = 1;
                // Re-enables load-more after an earlier pull reported no more data.
                refreshLayout.setNoMoreData(false);
                getInformation();
                getNewInformation();
            }
        });
        // The three requests run independently, so their responses can arrive in any order.
        getBannerList();
        getInformation();
        getNewInformation();
    }

    private void getBannerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("location", 2);
        mOkHttpHelper.post_json(getContext(), Url.getBannerList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps repeated loads from stacking duplicate banners.
                bannerList.clear();
                for (int i = 0; i < resultBean.banners.size(); i++) {
                    bannerList.add(resultBean.banners.get(i));
                }
                // Builds the carousel in a chain: inflate each page, fill it from a Banners item,
                // handle clicks, then run it on bannerList.
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup parent, int viewType) {
                        return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                    }
                }).bindView(new BindViewCallBack<View, ResultBean.Banners>() {
                    @Override
                    public void bindView(View itemView, ResultBean.Banners data, int position) {
                        RoundedImageView iv_pic = itemView.findViewById(R.id.iv_pic);
                        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                        // With an empty targetTitle, the title view keeps whatever text it already
                        // had.
                        if (!StringUtil.isEmpty(data.targetTitle)) {
                            tvTitle.setText(data.targetTitle);
                        }
                        // The image address is Url.ImageIP with the banner's url appended.
                        PicassoUtil.setImag(getContext(), Url.ImageIP + data.url, iv_pic);
                    }
                }).setOnClickBannerListener(new OnClickBannerListener<View, ResultBean.Banners>() {
                    @Override
                    public void onClickBanner(View itemView, ResultBean.Banners data, int position) {
                        // Banners of any other type do nothing when tapped.
                        if (data.type.equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", data.targetId);
                            bundle.putInt("type", 2);
                            ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
                        }
                    }
                }).execute(bannerList);
            }

            // On failure the carousel keeps its previous contents.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    private void getInformation() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        // Always the first page of 10, whatever the current page is.
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getInformation, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both are finished because this response may answer either a refresh or a
                // load-more.
                smart.finishRefresh();
                smart.finishLoadMore();
                // Keeps only the first three items, e.g. 10 returned shows 3, while 2 returned
                // shows both; a null news list empties the hot list.
                if (resultBean.news != null && resultBean.news.size() > 3) {
                    HotlistBeans.clear();
                    for (int i = 0; i < 3; i++) {
                        HotlistBeans.add(resultBean.news.get(i));
                    }
                    reBangAdapter.notifyDataSetChanged();
                } else {
                    HotlistBeans.clear();
                    if (resultBean.news != null)
                        HotlistBeans.addAll(resultBean.news);
                    reBangAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    private void getNewInformation() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getInformation, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the server sends a non-empty value; "5" becomes 5,
                // and otherwise the old value stays.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list; page 2 with 10 new items grows a 10-item list to 20.
                if (page == 1)
                    NewlistBeans.clear();
                if (resultBean.news != null)
                    NewlistBeans.addAll(resultBean.news);
                zuixinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors take the same path as failures, so the page rollback and the end of the
                // spinners happen here too.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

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
        // Releases the bound views once the fragment's view is gone.
        unbinder.unbind();
    }
}
