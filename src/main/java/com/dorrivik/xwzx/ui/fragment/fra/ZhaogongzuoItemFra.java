/*
 * Shows one pageable list of job postings for a tab of ZhaogongzuoFra. It reads type, province,
 * site and work from its arguments, then posts them with pageNo and pageSize to Url.getEmployList.
 * It fills employslist page by page as the user refreshes or loads more. Tapping a posting opens
 * ZhaopinDetailFra with the posting's id; tapping its picture does the same with the picture's id,
 * unless the picture's type is "1".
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
import com.dorrivik.xwzx.adapter.ZhaopinAdapter;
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
 * 招工作
 */
public class ZhaogongzuoItemFra extends TitleFragment {

    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.fr)
    FrameLayout fr;

    /**
     * page is the last page requested, counted from 1; totalPage comes from the latest successful
     * response and bounds load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    private ZhaopinAdapter zhaopinAdapter;
    private List<ResultBean.Employs> employslist = new ArrayList<>();

    /**
     * Tab type "1", "2" or "3", sent as recommend; "2" also sends location.
     */
    private String type;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Filter values copied from the arguments. They do not change during the life of this page,
     * because the parent replaces its pages to apply a new filter.
     */
    private String province;//省份
    private String site;//城市
    private String work;//岗位

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must be set before the view is created; setData in the parent sets them on
        // every page it builds.
        type = getArguments().getString("type");
        province = getArguments().getString("province");
        site = getArguments().getString("site");
        work = getArguments().getString("work");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new ZhaopinAdapter(getContext(), employslist);
        xRecyclerView.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", employslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {
                // A picture whose type is "1" opens nothing; any other picture opens the detail
                // for the picture's own id, not the posting's.
                if(!employslist.get(position).pic.type.equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", employslist.get(position).pic.id);
                    ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and page 3, load-more only marks that there is no
                // more data; with page 2 it asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getEmployList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and lifts the no-more-data mark so load-more works
                // again; the success handler clears the list for page 1.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getEmployList();
            }
        });
        // The pager shows this same page again after taking its view away, so it starts again
        // from page 1 and does not append the page it had reached to the rows it kept.
        page = 1;
        getEmployList();
    }

    private void getEmployList() {
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", site);
        map.put("work", work);
        // type is sent as recommend, and lng and lat are added only for type "2", the page the
        // parent builds for the 附近 tab.
        map.put("recommend", type);
        if (type.equals("2")) {
            map.put("lng", lng);
            map.put("lat", lat);
        }
        // The page size is fixed at 10; the server's totalPage decides how many pages load-more
        // can reach.
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getEmployList, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // a page replaced by a filter change has no views left
                if (getView() == null) {
                    return;
                }
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // a page replaced by a filter change has no views left
                if (getView() == null) {
                    return;
                }
                // totalPage is updated only when the response carries a value; otherwise the
                // previous bound stays.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    employslist.clear();
                }
                if (resultBean.employs != null) {
                    employslist.addAll(resultBean.employs);
                }
                // The empty view shows only when no rows remain after this page, for example when
                // the first page has no employs.
                if (employslist.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                zhaopinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors take the same path as failures, so the page number is rolled back here
                // too.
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
        // After unbind the bound views are null; a request still in flight then returns early at
        // its getView check.
        super.onDestroyView();
        unbinder.unbind();
    }
}
