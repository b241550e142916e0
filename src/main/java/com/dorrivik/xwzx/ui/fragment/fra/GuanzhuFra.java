/*
 * Shows the current user's follow list as a paged, pull-to-refresh list, and lets the user open a
 * followed account or send a follow request for it. initView wires the adapter, the item callbacks
 * and the refresh listener, then loads the first page. getFansOrFollow posts the page request, and
 * its callback merges the result into listBeans, which the adapter reads directly. The page
 * counter is shared state: refresh and a successful follow set it to 1, load-more raises it, and a
 * failed request steps it back.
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
import com.dorrivik.xwzx.adapter.GuanzhuAdapter;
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

public class GuanzhuFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    Unbinder unbinder;

    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private GuanzhuAdapter guanzhuAdapter;
    /**
     * The same list instance is handed to the adapter, so the callbacks change it in place and
     * then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<ResultBean.Follows> listBeans = new ArrayList<>();

    /**
     * The 1-based page last asked for; totalPage is the count the server last reported, and
     * load-more stops once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must run before initView, because initView uses the bound views; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        guanzhuAdapter = new GuanzhuAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(guanzhuAdapter);
        guanzhuAdapter.setOnItemClickListener(new GuanzhuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // A userType of "1" opens YonghuzhuyeFra with only the uid; any other value opens
                // AuthorFra with the uid, the avatar URL built from Url.ImageIP and the nickname.
                if (listBeans.get(position).userType.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("targetuid", listBeans.get(position).uid);
                    ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("creator", listBeans.get(position).uid);
                    bundle.putString("icon", Url.ImageIP + listBeans.get(position).avatar);
                    bundle.putString("name", listBeans.get(position).nickname);
                    // The account comes from the follow list, so AuthorFra is told it is already
                    // followed.
                    bundle.putBoolean("follow", true);
                    ActivitySwitcher.startFragment(getActivity(), AuthorFra.class, bundle);

                }

            }

            @Override
            public void OnGuanzhuClickListener(int position) {
                // The item's own userType is sent as the follow type, so the server gets the same
                // kind the item shows.
                follow(listBeans.get(position).uid, listBeans.get(position).userType);


            }
        });
        refreshLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and page 3 no request is sent, and the footer is
                // marked as having no more data.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                getFansOrFollow();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and clears the no-more-data flag, so load-more
                // works again after the list has reached its end.
                page = 1;
                refreshlayout.setNoMoreData(false);
                getFansOrFollow();
            }
        });
        // First load with page 1; the success callback then sets totalPage.
        getFansOrFollow();
    }

    private void getFansOrFollow() {

        Map<String, Object> params = new HashMap<>();
        // userId is read at call time, so each request uses the value the fragment holds then.
        params.put("uid", userId);
        params.put("pageNo", page);
        params.put("pageSize", 10);
        params.put("type", 2);
        mOkHttpHelper.post_json(getContext(), Url.getFansOrFollow, params, new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // the failed page is asked for again on the next pull
                        if (page > 1) {
                            page--;
                        }
                        // Both the load-more and refresh spinners are stopped, since this callback
                        // cannot tell which one started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // totalPage keeps its old value when the response leaves it empty, so a
                        // missing count does not reset paging.
                        if (!StringUtil.isEmpty(resultBean.totalPage))
                            totalPage = Integer.parseInt(resultBean.totalPage);

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // On page 1 the old items are dropped first, so a refresh replaces the
                        // list; later pages are appended.
                        if (page == 1)
                            listBeans.clear();
                        if (resultBean.follows != null) {
                            listBeans.addAll(resultBean.follows);
                        }
                        // The empty-state view depends on the whole list, not on this page, so an
                        // empty later page keeps the items already shown.
                        if (listBeans.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        }else{
                            llNoData.setVisibility(View.GONE);
                        }
                        guanzhuAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // An error response is treated like a failure, so the page is stepped back
                        // and the spinners stop in the same way.
                        onFailure(null, e);
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                }

        );

    }

    /**
     * Posts a follow request for target; on success the list is reloaded from page 1, and on
     * failure or error nothing changes.
     */
    private void follow(String target, String type) {

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("target", target);
        params.put("type", type);

        mOkHttpHelper.post_json(getContext(), Url.follow, params, new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Reloads from page 1, so the list is replaced instead of appended to.
                        page = 1;
                        getFansOrFollow();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                }

        );

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are nulled here, so any code that runs after this must not use them.
        unbinder.unbind();
    }
}
