/*
 * Builds a screen of three independent sections: a two-column grid of hot keywords, a paged news
 * list, and a single banner image with its title. initView sets up both lists and the refresh
 * listener, then fires the three requests, each of which fills only its own views. Pull-to-refresh
 * and load-more reload only the news list through getInformation, using page and totalPage as a
 * page cursor; keywords and the banner are fetched once per view creation. Tapping a keyword opens
 * HomeSeachFra with that keyword. Tapping a news row, or the banner when its type is "2", opens
 * ZixunDetailFra.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ReBangZuixinAdapter;
import com.dorrivik.xwzx.adapter.RebangzixunAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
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

/**
 * Implements OnClickListener only for the banner image riIcon.
 */
public class ReBangFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ryRebang)
    RecyclerView ryRebang;
    @BindView(R.id.ryZixun)
    RecyclerView ryZixun;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.tvRebang)
    TextView tvRebang;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    /**
     * Keyword list shared by reference with RebangzixunAdapter; it is replaced in full on each
     * successful keyword response.
     */
    private List<ResultBean.KeyWords> listBeans = new ArrayList<>();
    private RebangzixunAdapter rebangzixunAdapter;

    private ReBangZuixinAdapter reBangZuixinAdapter;
    /**
     * News list shared with ReBangZuixinAdapter; page 1 replaces it and later pages append to it.
     */
    private List<ResultBean.News> NewlistBeans = new ArrayList<>();
    /**
     * Page cursor for the news list only; the keyword and banner requests are not paged.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Starts as a fresh Banners instance so onClick never reads null; it is replaced by the first
     * banner once getBannerList succeeds.
     */
    private ResultBean.Banners data = new ResultBean.Banners();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_rebang, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        ryRebang.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rebangzixunAdapter = new RebangzixunAdapter(getContext(), listBeans);
        ryRebang.setAdapter(rebangzixunAdapter);
        rebangzixunAdapter.setOnItemClickListener(new RebangzixunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Passes the tapped keyword to HomeSeachFra under the key "seacher".
                bundle.putString("seacher", listBeans.get(position).words);
                ActivitySwitcher.startFragment(getActivity(), HomeSeachFra.class, bundle);
            }
        });

        ryZixun.setLayoutManager(new LinearLayoutManager(getContext()));
        reBangZuixinAdapter = new ReBangZuixinAdapter(getContext(), NewlistBeans);
        ryZixun.setAdapter(reBangZuixinAdapter);
        reBangZuixinAdapter.setOnItemClickListener(new ReBangZuixinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", NewlistBeans.get(position).id);
                // The detail screen is opened with type 2, the same value the banner click passes.
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4 loaded, the pull only flags no more data;
                // with page 2 loaded, page becomes 3 and is requested.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getInformation();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setNoMoreData(false);
                getInformation();
            }
        });

        // The three requests are independent: their callbacks may arrive in any order, and each
        // touches only its own views and lists.
        getkeyWords();
        getInformation();
        getBannerList();
        riIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.riIcon) {
            // Only a banner whose type is "2" opens the detail screen, with its targetId as the
            // id; any other type makes the tap do nothing.
            if (!StringUtil.isEmpty(data.type) && data.type.equals("2")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.targetId);
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        }
    }

    /*获取热搜*/
    private void getkeyWords() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getkeyWords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The header appends the count of returned keywords to a fixed label; for example,
                // 8 keywords give "  TOP8".
                tvRebang.setText("热榜资讯" + "  TOP"+resultBean.keyWords.size());
                // Clearing and refilling keeps the same list instance that the adapter holds, so
                // notifyDataSetChanged sees the new items.
                listBeans.clear();
                listBeans.addAll(resultBean.keyWords);
                rebangzixunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /*获取最新资讯*/
    private void getInformation() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "");
        map.put("pageNo", page);
        map.put("pageSize", 10);
        // Only the news request drives smart, so its finish calls appear only in this callback.
        mOkHttpHelper.post_json(getContext(), Url.getInformation, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    // Example: a load-more for page 3 fails, page goes back to 2, and the next
                    // pull requests 3 again.
                    page--;
                }
                smart.finishLoadMore();
                smart.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the news list and later pages append; a null news list adds
                // nothing, and the adapter is still notified.
                if (page == 1) {
                    NewlistBeans.clear();
                }
                if (resultBean.news != null) {
                    NewlistBeans.addAll(resultBean.news);
                }
                reBangZuixinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors share the failure path, so page is rolled back and both spinners stop.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /*banner*/
    private void getBannerList() {
        Map<String, Object> map = new HashMap<>();
        map.put("location", 3);
        mOkHttpHelper.post_json(getContext(), Url.getBannerList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first banner is shown and kept in data for the click handler; an empty
                // list leaves the view and data as they were.
                if (resultBean.banners.size() != 0) {
                    data = resultBean.banners.get(0);
                    // The image URL is Url.ImageIP joined to the banner's url; ic_defaut is shown
                    // while loading and when loading fails.
                    Glide.with(getContext()).load(Url.ImageIP + resultBean.banners.get(0).url).
                            apply(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).into(riIcon);
                    tvTitle.setText(resultBean.banners.get(0).targetTitle);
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


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

}
