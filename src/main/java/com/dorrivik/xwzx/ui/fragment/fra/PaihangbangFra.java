/*
 * Shows ranking lists with the entries of each and lets a signed-in user vote for an entry.
 * getRankings asks for one page of up to 100 lists and replaces rankingList with the answer.
 * Pull-to-refresh calls it again, while load-more just closes as no-more-data, since everything
 * comes in that one page. A vote tap needs userId: without it a toast asks the user to log in and
 * LoginFra starts; with it, vote posts the entry id.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.PaiHangBangAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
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
 * 排行榜：各榜单及其品牌排名，可投票的榜单每个品牌每人投一票（首页"排行榜"进入）。
 */
public class PaihangbangFra extends TitleFragment {

    /**
     * Nested data: each ranking holds details, and the adapter reports a tap as (detailPosition,
     * rankingPosition) into it.
     */
    private List<ResultBean.RankingList> rankingList = new ArrayList<>();
    private PaiHangBangAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View llNoData;

    @Override
    public String getTitleName() {
        return "排行榜";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llNoData = rootView.findViewById(R.id.llNoData);
        RecyclerView recyclerView = rootView.findViewById(R.id.xRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaiHangBangAdapter(getContext(), rankingList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PaiHangBangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int detailPosition, int rankingPosition) {

            }

            @Override
            public void OnToupiaoItemClickListener(int detailPosition, int rankingPosition) {
                // An empty or missing userId sends the user to LoginFra instead of voting.
                if (StringUtil.isEmpty(userId)) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // The outer list is picked by rankingPosition, then the entry by
                    // detailPosition; e.g. (2, 0) is the third entry of the first list.
                    vote(rankingList.get(rankingPosition).details.get(detailPosition).id);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging here, so load-more ends at once and the footer is marked
                // no-more-data.
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRankings();
            }
        });
        getRankings();
        return rootView;
    }

    private void getRankings() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // A single page of 100 lists; lists beyond that are never requested.
        map.put("pageNo", 1);
        map.put("pageSize", 100);
        mOkHttpHelper.post_json(getContext(), Url.getRankings, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error only stop the refresh spinner and leave the shown list as it
                // was.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                // Every request fetches page 1, so the answer replaces the whole list.
                rankingList.clear();
                if (resultBean.rankingList != null)
                    rankingList.addAll(resultBean.rankingList);
                // A null rankingList in the answer leaves the list empty and shows the no-data
                // view.
                llNoData.setVisibility(rankingList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    //投票成功后重新取榜单，票数、排名和"已投票"都以服务器为准
    private void vote(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // id is the entry's id from details, not the ranking's.
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.vote, map, new BaseCallback<ResultBean>() {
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
                ToastUtil.show(resultBean.resultNote);
                getRankings();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
