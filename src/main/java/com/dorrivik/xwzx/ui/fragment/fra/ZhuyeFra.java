/*
 * Shows one paged list of records for a given user, chosen by the type and targetuid arguments.
 * The RecyclerView uses an inline adapter that reads listBeans directly; it inflates item_kuaixun
 * rows showing nickname, content and date, and each row opens FaxianDetailFra on tap. Refresh and
 * the first display fetch page 1, and load-more advances page until totalPage. The getDailyRecords
 * callback replaces or extends listBeans and stops the refresh and load-more spinners on success,
 * failure or error.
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
 * 用户主页的一栏：type "3" 他的动态，"1" 他点赞的，"2" 他收藏的
 * */
public class ZhuyeFra extends TitleFragment {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout llNoData;
    /**
     * Anonymous adapter over listBeans, kept in a field so the request callback can notify it.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private List<ResultBean.DailyRecords> listBeans = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1;
    private String type;
    private String targetuid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_authorzixun, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        // Both values come from the fragment arguments and are sent unchanged with every request.
        // The fragment must be started with a Bundle holding them.
        type = getArguments().getString("type");
        targetuid = getArguments().getString("targetuid");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The ViewHolder is an empty anonymous subclass because RecyclerView.ViewHolder is
                // abstract. Child views are found by id at bind time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kuaixun, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ResultBean.DailyRecords record = listBeans.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(record.nickname);
                ((TextView) holder.itemView.findViewById(R.id.tvContent)).setText(record.content);
                ((TextView) holder.itemView.findViewById(R.id.tvTime)).setText(record.createDate);
                // record is captured per bind, so a recycled row's listener opens the record most
                // recently bound to it.
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", record.id);
                    ActivitySwitcher.startFragment(getActivity(), FaxianDetailFra.class, bundle);
                });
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
                // With totalPage 2, the first load-more goes to page 2. The next finds page equal
                // to totalPage and only marks no more data.
                if (page >= totalPage) {
                    refreshLayout1.setNoMoreData(true);
                    return;
                }
                page++;
                getDailyRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                page = 1;
                // Undoes a no-more-data mark left by earlier paging.
                refreshLayout1.setNoMoreData(false);
                getDailyRecords();
            }
        });
        getDailyRecords();
        return rootView;
    }

    private void getDailyRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", targetuid);
        map.put("type", type);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getDailyRecords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Ending both animations on failure and on error keeps the spinner from running
                // on. The list itself is left unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the earlier count. A non-empty one is parsed as an int.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // page 1 means a refresh or the first load, so the old records are dropped before
                // the new ones are added.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dailyRecords != null) {
                    listBeans.addAll(resultBean.dailyRecords);
                }
                // Example: a user with no records of this type gets an empty page 1, which leaves
                // listBeans empty and shows the no-data view.
                llNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                // The whole list is redrawn, since rows may have been both removed and added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
