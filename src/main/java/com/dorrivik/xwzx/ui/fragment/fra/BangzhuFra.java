/*
 * Help and feedback screen. It shows a paged list of the current user's feedback entries and has
 * two entries that open IdeaFra and PingtaikefuFra. initView sets up the list, pull-to-refresh and
 * the first load. getFeedbackStatus posts userId with the page number and a page size of 10. Its
 * callback updates totalPage, replaces the list on page 1 and appends on later pages. page and
 * totalPage are shared between the refresh listener and that callback. Tapping a row hands the
 * whole feedback object to FankuiDetailFra.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.BangzhuAdapter;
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

public class BangzhuFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.llIdea)
    LinearLayout llIdea;
    @BindView(R.id.llPingtaikefu)
    LinearLayout llPingtaikefu;

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    private BangzhuAdapter bangzhuAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<ResultBean.Feedbacks> listBeans = new ArrayList<>();

    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bangzhu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bangzhuAdapter = new BangzhuAdapter(getContext(),listBeans);
        recyclerView.setAdapter(bangzhuAdapter);

        bangzhuAdapter.setOnItemClickListener(new BangzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // putSerializable needs ResultBean.Feedbacks to be Serializable. The detail screen
                // reads it under "bean".
                bundle.putSerializable("bean", listBeans.get(position));
                ActivitySwitcher.startFragment(getActivity(), FankuiDetailFra.class,bundle);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last known page is reached, the footer is flagged and no request is
                // made until a refresh clears the flag.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is incremented before the request; a failed request steps it back.
                page++;
                getFeedbackStatus();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which may have been switched off at the last page.
                refreshLayout.setNoMoreData(false);
                getFeedbackStatus();
            }
        });

        // Initial load, made with page 1.
        getFeedbackStatus();

        llIdea.setOnClickListener(this);
        llPingtaikefu.setOnClickListener(this);
    }

    @Override
    public String getTitleName() {
        return "帮助反馈";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIdea:
                ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                break;
            case R.id.llPingtaikefu:
                ActivitySwitcher.startFragment(getActivity(), PingtaikefuFra.class);
                break;
        }
    }

    private void getFeedbackStatus() {
        Map<String, Object> map = new HashMap<>();
        // userId comes from the parent class and is sent as is.
        map.put("uid", userId);
        map.put("pageNo", page);
        map.put("pageSize",10);

        mOkHttpHelper.post_json(getContext(), Url.getFeedbackStatus, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the callback cannot tell which gesture
                // started the request.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultData) {

                if (!StringUtil.isEmpty(resultData.totalPage)) {
                    // Integer.parseInt throws NumberFormatException on non-numeric text. An empty
                    // value keeps the previous totalPage.
                    totalPage = Integer.parseInt(resultData.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();

                // Page 1 means a refresh or the first load, so earlier rows are dropped before the
                // new ones are added.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultData.feedbacks != null) {
                    listBeans.addAll(resultData.feedbacks);
                }
                // No empty-state view is switched here; an empty result just leaves the list
                // blank.
                bangzhuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Sends error replies through the failure path, so page is stepped back and both
                // spinners stop.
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
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }
}
