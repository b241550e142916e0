/*
 * Keyword search over news: the query goes to Url.searchInformation in pages of 10, and the
 * results fill a list whose rows open ZixunDetailFra. Searching can be started by the IME search
 * key, by the 搜索 text or by a "seacher" argument. Each of these calls search(), which resets page
 * and the no-more-data flag. Pull-to-refresh and load-more share the same page and totalPage
 * fields. The success callback rebuilds or extends newsList depending on whether page is 1.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

/**
 * 资讯搜索：首页搜索框或热榜关键词（seacher）进入，按关键词分页搜索文章，点开文章详情。
 */
public class HomeSeachFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    private HomeSeachAdapter adapter;
    /**
     * Backing list shared with the adapter. It is filled in place and followed by
     * notifyDataSetChanged, so the adapter keeps this same instance.
     */
    private List<ResultBean.News> newsList = new ArrayList<>();
    private int page = 1;
    /**
     * Updated from each successful response. It starts at 1, so before the first reply load-more
     * stops right away.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_homeseach, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // The spacer view vitool is sized to the system status bar height so the page content sits
        // below the bar. If the platform dimen is not found, resourceId is 0 and the spacer height
        // becomes 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams toolbarParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolbarParams.height = statusBarHeight;
        vitool.setLayoutParams(toolbarParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeSeachAdapter(getContext(), newsList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeSeachAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", newsList.get(position).id);
                // The detail page receives the article id and the fixed type 2.
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(getActivity(), ZixunDetailFra.class, bundle);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging stops once the last known page is loaded. For example, with totalPage 3
                // and page 3, no request is sent and the footer shows no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                ++page;
                searchInformation();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The no-more-data flag set by an earlier load-more has to be cleared here, or the
                // footer would stay locked after a refresh.
                refreshLayout.setNoMoreData(false);
                searchInformation();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, android.view.KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden before searching. Returning true consumes the
                    // search action, and any other action is left to the default handling.
                    inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    search();
                    return true;
                }
                return false;
            }
        });
        imFinish.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);

        // Opening with a non-empty "seacher" argument fills the box and searches at once.
        String seacher = getArguments() == null ? null : getArguments().getString("seacher");
        if (!StringUtil.isEmpty(seacher)) {
            etSearch.setText(seacher);
            search();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvSousuo:
                search();
                break;
        }
    }

    //新的关键词从第一页搜起
    private void search() {
        page = 1;
        smart.setNoMoreData(false);
        searchInformation();
    }

    private void searchInformation() {
        Map<String, Object> map = new HashMap<>();
        // The keyword is trimmed, and the page size is 10.
        map.put("keyword", etSearch.getText().toString().trim());
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.searchInformation, map, new BaseCallback<ResultBean>() {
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
                // totalPage is replaced only when the reply carries a value. An empty value keeps
                // the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                smart.finishLoadMore();
                smart.finishRefresh();
                // A page-1 reply (new search or refresh) replaces the list, and any later page is
                // appended. If news is null, the list is left as it was.
                if (page == 1) {
                    newsList.clear();
                }
                if (resultBean.news != null)
                    newsList.addAll(resultBean.news);
                // The empty-state block is shown only when no results are held at all.
                llNoData.setVisibility(newsList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the @BindView fields are null, so a search reply that arrives later must
        // not touch them.
        unbinder.unbind();
    }
}
