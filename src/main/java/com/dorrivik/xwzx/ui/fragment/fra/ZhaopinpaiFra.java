/*
 * Lists brands in pages of ten, filtered by the text in the search box. Pull-to-refresh, the
 * keyboard's search action and the first display each reset page to 1 and call getBrandList, while
 * load-more advances page until it reaches totalPage. The callback replaces the list on page 1 and
 * appends on later pages, and brandslist is shared with the adapter. Taps on a row or its picture
 * open PinpaiDetailFra with an id.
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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.PinpaiAdapter;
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
 * 找品牌: the brand list, with keyword search and paging.
 */
public class ZhaopinpaiFra extends TitleFragment {

    private EditText etSearch;
    private SmartRefreshLayout smart;
    private LinearLayout llNoData;

    /**
     * Passed to the adapter at creation. The callback clears and refills it in place rather than
     * replacing it, then notifies the adapter.
     */
    private List<ResultBean.Brands> brandslist = new ArrayList<>();
    private PinpaiAdapter pinpaiAdapter;
    private int page = 1;
    /**
     * Updated from each response's totalPage. It starts at 1, so load-more stops at once if no
     * response has set it.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pinpai, container, false);
        etSearch = rootView.findViewById(R.id.etSearch);
        smart = rootView.findViewById(R.id.smart);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pinpaiAdapter = new PinpaiAdapter(getContext(), brandslist);
        recyclerView.setAdapter(pinpaiAdapter);
        pinpaiAdapter.setOnItemClickListener(new PinpaiAdapter.OnItemClickListener() {
            @Override
            public void OnImageClickListener(int position) {
                // A picture whose type is "1" is not opened. Any other type opens the detail
                // screen with the picture's own id rather than the row's.
                if (!brandslist.get(position).pic.type.equals("1")) {
                    open(brandslist.get(position).pic.id);
                }
            }

            @Override
            public void OnItemClickListener(int position) {
                open(brandslist.get(position).id);
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPage 3: load-more at page 3 only marks no more data, while at
                // page 2 it moves to 3 and fetches that page.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    getBrandList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clears the no-more-data mark an earlier load-more may have set, so paging works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getBrandList();
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Returning false lets other editor actions keep
            // their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before the new search is sent.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            // A new keyword starts again from the first page, so the callback will replace the
            // list rather than extend it.
            page = 1;
            smart.setNoMoreData(false);
            getBrandList();
            return true;
        });
        getBrandList();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "找品牌";
    }

    private void open(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivitySwitcher.startFragment(getActivity(), PinpaiDetailFra.class, bundle);
    }

    private void getBrandList() {
        Map<String, Object> params = new HashMap<>();
        // The keyword is read on every request, so load-more pages use whatever text is in the box
        // at that moment.
        params.put("keyword", etSearch.getText().toString());
        params.put("pageNo", page);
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
                // An empty totalPage leaves the previous value in place. Otherwise it is parsed as
                // a decimal int.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                smart.finishLoadMore();
                smart.finishRefresh();
                // On page 1 the old rows are dropped, so a refresh or new search replaces the
                // list. Later pages are appended.
                if (page == 1)
                    brandslist.clear();
                if (resultBean.brands != null)
                    brandslist.addAll(resultBean.brands);
                // The no-data view shows only when no rows remain after merging, for example a
                // search with no matches on page 1.
                llNoData.setVisibility(brandslist.size() == 0 ? View.VISIBLE : View.GONE);
                pinpaiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }
}
