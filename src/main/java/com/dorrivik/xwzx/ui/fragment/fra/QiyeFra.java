/*
 * Shows a searchable, paged list of enterprises filtered by one of three tabs, and returns the
 * tapped entry to the hosting activity. initView wires the adapter, the refresh and load-more
 * listener, the search key and the tab clicks, then fires the first request. Refresh, search and
 * tab switch each reset page to 1 and clear the no-more-data flag before calling
 * getEnterpriseList. Its callback then either replaces brandslist on page 1 or appends to it.
 * page, totalPage, type and brandslist are shared by all these handlers, and the adapter reads
 * brandslist directly, so it must be notified after each change.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.QiyeAdapter;
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.bean.ResultBean;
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
 * Implements OnClickListener so the three tab TextViews can share one onClick that switches on the
 * view id.
 */
public class QiyeFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.tvPinpai)
    TextView tvPinpai;
    @BindView(R.id.tvGongyinglian)
    TextView tvGongyinglian;
    @BindView(R.id.tvGongchang)
    TextView tvGongchang;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    /**
     * Set in onCreateView and released in onDestroyView; QiyeFra_ViewBinding throws if unbind is
     * called a second time.
     */
    Unbinder unbinder;
    /**
     * 1-based page number sent as pageNo; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Page count last reported by the server; it keeps its old value when a response has an empty
     * totalPage, so before any success a load-more stops at once.
     */
    private int totalPage = 1;
    /**
     * Backing list shared with QiyeAdapter by reference; the item click indexes into it, so
     * positions match the adapter only while the adapter is notified after every change.
     */
    private List<DataListBean> brandslist = new ArrayList<>();
    private QiyeAdapter qiyeAdapter;
    private String type = "1";//1品牌2供应链3工厂

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_qiye, container, false);
        // Binding must happen after inflation and before initView, because initView uses the bound
        // fields straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        qiyeAdapter = new QiyeAdapter(getContext(), brandslist);
        recyclerView.setAdapter(qiyeAdapter);
        qiyeAdapter.setOnItemClickListener(new QiyeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int postion) {
                Intent intent = new Intent();
                // The result Intent carries the picked row's id, title, logo and address, plus the
                // tab type that was active when it was tapped.
                intent.putExtra("id", brandslist.get(postion).id);
                intent.putExtra("title", brandslist.get(postion).title);
                intent.putExtra("logo", brandslist.get(postion).logo);
                intent.putExtra("address", brandslist.get(postion).address);
                intent.putExtra("type", type);
                // Delivers the Intent with result code 111 to the host activity, then asks the
                // host to finish.
                act.setResult(111, intent);
                act.finishSelf();
            }

            @Override
            public void OnImageClickListener(int postion) {

            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 loaded, the next pull sees 3 >= 3 and only
                // flags no more data, sending no request; from page 2 it moves to 3 and requests.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getEnterpriseList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, since an earlier
                // end-of-list flag would otherwise block further loads.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getEnterpriseList();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action only hides the keyboard and does not search; returning true
                // consumes the action either way.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A new keyword starts over at page 1, so onSuccess clears the old results
                    // instead of appending to them.
                    page = 1;
                    smart.setNoMoreData(false);
                    getEnterpriseList();
                    return true;
                }
                return false;
            }
        });

        // The first load uses the default type "1" and whatever text the search box holds at that
        // moment.
        getEnterpriseList();

        tvPinpai.setOnClickListener(this);
        tvGongyinglian.setOnClickListener(this);
        tvGongchang.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case highlights its own tab, dims the other two, stores its type and reloads from
        // page 1; the cases differ only in which view is highlighted and which type is set.
        switch (view.getId()) {
            case R.id.tvGongchang:
                tvPinpai.setBackgroundResource(R.drawable.type_flase);
                tvGongyinglian.setBackgroundResource(R.drawable.type_flase);
                tvGongchang.setBackgroundResource(R.drawable.type_true);

                tvPinpai.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvGongyinglian.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvGongchang.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                this.type = "3";
                page = 1;
                smart.setNoMoreData(false);
                getEnterpriseList();
                break;
            case R.id.tvGongyinglian:
                tvPinpai.setBackgroundResource(R.drawable.type_flase);
                tvGongyinglian.setBackgroundResource(R.drawable.type_true);
                tvGongchang.setBackgroundResource(R.drawable.type_flase);

                tvPinpai.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvGongyinglian.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvGongchang.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                this.type = "2";
                page = 1;
                smart.setNoMoreData(false);
                getEnterpriseList();
                break;
            case R.id.tvPinpai:
                tvPinpai.setBackgroundResource(R.drawable.type_true);
                tvGongyinglian.setBackgroundResource(R.drawable.type_flase);
                tvGongchang.setBackgroundResource(R.drawable.type_flase);

                tvPinpai.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvGongyinglian.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                tvGongchang.setTextColor(getActivity().getResources().getColor(R.color.txt_66));
                this.type = "1";
                page = 1;
                smart.setNoMoreData(false);
                getEnterpriseList();
                break;
        }
    }

    /*获取列表*/
    private void getEnterpriseList() {
        // Reads type, the search text and page at call time, with 10 rows per page, so callers
        // must set page and type before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("keywords", etSearch.getText().toString());
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getEnterpriseList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    // Example: a load-more for page 2 fails, page drops back to 1, and the next
                    // pull asks for 2 again; a failed page 1 stays at 1.
                    page--;
                }
                // Both finish calls run because this one callback serves both refresh and
                // load-more, and either spinner may be showing.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage is overwritten only when the server sends a non-empty value, which is
                // parsed as an int.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list and later pages append; a null dataList adds nothing
                // but still updates the empty view and the adapter.
                if (page == 1) {
                    brandslist.clear();
                }
                if (resultBean.dataList != null) {
                    brandslist.addAll(resultBean.dataList);
                }
                // The empty view tracks the whole accumulated list, so it shows only when the list
                // is still empty after this response.
                if (brandslist.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                qiyeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors take the same path as network failures: page is rolled back and
                // both spinners stop.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView, pairing with the bind call there.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择企业";
    }
}
