/*
 * Shows a paged list of news items for one creator, whose key comes from the fragment arguments
 * under "creator". initView sets up the adapter and pull-to-refresh, then loads the first page.
 * Both refresh and load-more go through searchInformation, which posts the creator, page number
 * and a page size of 10, then merges the reply into listBeans. page and totalPage are shared
 * between the refresh listener and the request callbacks: refresh resets page to 1, and the
 * success handler replaces the list on page 1 and appends on later pages. Tapping a row opens
 * ZixunDetailFra with that item's id and type 2.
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
import com.dorrivik.xwzx.adapter.HomeSeachAdapter;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
* 该作者的资讯
* */
public class AuthorZixunFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fr)
    FrameLayout fr;

    private HomeSeachAdapter homeSeachAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     * notifyDataSetChanged is what makes each change visible.
     */
    private List<ResultBean.News> listBeans = new ArrayList<>();

    /**
     * page is the 1-based page last requested. totalPage starts at 1, so load-more stops after the
     * first page until a reply reports more.
     */
    private int page = 1;
    private int totalPage = 1;

    private String creator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_authorzixun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
    private void initView() {
        // getArguments() must be non-null here, or this line throws NullPointerException. A
        // missing "creator" key gives null, which is then sent in the request as is.
        creator = getArguments().getString("creator");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeSeachAdapter = new HomeSeachAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeSeachAdapter);

        homeSeachAdapter.setOnItemClickListener(new HomeSeachAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly; this matches the rows because the adapter
                // shows the same list.
                bundle.putString("id", listBeans.get(position).id);
                bundle.putInt("type",2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Example: with totalPage 3, pulls made at page 1 and page 2 load pages 2 and 3.
                // The next pull, at page 3, only sets the no-more-data flag.
                if (page >= totalPage) {
                    refreshLayout1.setNoMoreData(true);
                    return;
                }
                // The page counter advances before the request; onFailure and onError step it
                // back, so the failed page is asked for again on the next pull.
                page++;
                searchInformation();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                page = 1;
                // Clears the no-more-data flag that load-more may have set, so paging works again
                // after the reset.
                refreshLayout1.setNoMoreData(false);
                searchInformation();
            }
        });

        // Initial load, made with page 1.
        searchInformation();

    }
    private void searchInformation() {
        Map<String, Object> map = new HashMap<>();
        map.put("creator", creator);
        map.put("pageNo", page);
        map.put("pageSize", 10);

        mOkHttpHelper.post_json(getContext(), Url.searchInformation, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultData) {
                if (!StringUtil.isEmpty(resultData.totalPage)) {
                    // Integer.parseInt throws NumberFormatException on non-numeric text. An empty
                    // or missing value keeps the previous totalPage.
                    totalPage = Integer.parseInt(resultData.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 means a refresh or the first load, so the old rows are dropped; later
                // pages are appended.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultData.news != null) {
                    listBeans.addAll(resultData.news);
                }
                // The empty-state layout is shown only when no rows remain after the merge.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                homeSeachAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Reuses the failure path, so an error status also steps page back and stops both
                // spinners.
                onFailure(null, e);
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
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }
}
