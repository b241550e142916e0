/*
 * Lists one creator's quick news in pages of 10. The creator comes from the fragment arguments,
 * and the first page loads when the view is created. Pull-to-refresh reloads page 1, and load-more
 * requests the next page until totalPage is reached. Every request goes through
 * getQuickInformation, whose callback replaces the list for page 1 and appends for later pages; it
 * shows the empty view when the list ends up empty.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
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

/*
 * 该作者的快讯
 * */
public class AuthorKuanxunFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout llNoData;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private List<ResultBean.QuickNews> listBeans = new ArrayList<>();
    /**
     * The 1-based number of the last page requested.
     */
    private int page = 1;
    /**
     * Starts at 1, so until a response says otherwise, load-more stops after the first page.
     */
    private int totalPage = 1;
    private String creator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_authorzixun, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        // Arguments are never null when the screen is started through ActivitySwitcher, since
        // NaviActivity supplies an empty Bundle; a missing key gives a null creator.
        creator = getArguments().getString("creator");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder subclass, because ViewHolder is abstract; the
                // views are looked up again on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kuaixun, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ResultBean.QuickNews news = listBeans.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(news.title);
                ((TextView) holder.itemView.findViewById(R.id.tvContent)).setText(news.content);
                ((TextView) holder.itemView.findViewById(R.id.tvTime)).setText(news.createDate);
            }

            @Override
            public int getItemCount() {
                return listBeans.size();
            }
        };
        xRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                // Example: with totalPage 3, a load-more at page 3 marks no more data and sends no
                // request.
                if (page >= totalPage) {
                    refreshLayout1.setNoMoreData(true);
                    return;
                }
                page++;
                getQuickInformation();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                page = 1;
                // Clears the no-more-data mark that a last page left behind, so load-more works
                // again after a refresh.
                refreshLayout1.setNoMoreData(false);
                getQuickInformation();
            }
        });
        getQuickInformation();
        return rootView;
    }

    private void getQuickInformation() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("creator", creator);
        // page is read when the request is built, after onLoadMore has already incremented it.
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getQuickInformation, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a non-empty totalPage updates the limit; otherwise the previous value
                // stays.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both indicators are finished whichever gesture started the request, so the one
                // that is running stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A refresh or first load replaces the list, and later pages append to it.
                // Example: a page-2 response with 10 items grows a 10-item list to 20.
                if (page == 1) {
                    listBeans.clear();
                }
                // A missing quickNews list adds nothing but still updates the empty view.
                if (resultBean.quickNews != null) {
                    listBeans.addAll(resultBean.quickNews);
                }
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors only stop the indicators; the list keeps its old items.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
