/*
 * Searches a paged list of employ entries by keyword and shows them with pull-to-refresh and
 * load-more. The starting keyword comes from the seacher argument. Later searches come from the
 * search button or the keyboard's search action. Each search or refresh resets page to 1, and
 * getEmployList then replaces the list; load-more raises page until it reaches totalPage from the
 * server. Tapping an entry, or its picture, opens ZhaopinDetailFra with an id.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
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

public class SeachGongzuoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    private ZhaopinAdapter zhaopinAdapter;
    private List<ResultBean.Employs> employslist = new ArrayList<>();
    /**
     * The page last requested, counted from 1. onFailure lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Taken from the last successful reply; load-more stops once page reaches it.
     */
    private int totalPage = 1;
    /**
     * Starting keyword read from the arguments; later searches read etSearch instead.
     */
    private String seacher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_homeseach, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // The fragment must be started with an arguments bundle, or this call throws.
        seacher = getArguments().getString("seacher");
        etSearch.setText(seacher);

        /** 美化状态栏*/
        int resourceId = getResources().getIdentifier("status_bar_height","dimen", "android");
        int statusBarHeight = 0;
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams toolbarParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        toolbarParams.height=statusBarHeight;
        vitool.setLayoutParams(toolbarParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        zhaopinAdapter = new ZhaopinAdapter(getContext(), employslist);
        recyclerView.setAdapter(zhaopinAdapter);
        zhaopinAdapter.setOnItemClickListener(new ZhaopinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen for the tapped entry by that entry's own id.
                bundle.putString("id", employslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {
                // As on the job list: a picture of type "1" opens nothing; any other type opens
                // the entry that the picture links to by its id.
                if (!employslist.get(position).pic.type.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", employslist.get(position).pic.id);
                    ActivitySwitcher.startFragment(getActivity(), ZhaopinDetailFra.class, bundle);
                }
            }

        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a pull at page 3 only marks the list as complete and
                // sends nothing; at page 2 it asks for page 3.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                ++page;
                getEmployList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data mark, so load-more works again on the rebuilt
                // list.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getEmployList();
            }


        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the search action runs a query. The go action just hides the keyboard, and
                // any other action returns false so the system handles it.
                switch (action) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodManager inputMethodManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }

                        // A new search starts again from page 1, so its results replace the old list.
                        page = 1;
                        smart.setNoMoreData(false);
                        getEmployList();
                        return true;
                    case EditorInfo.IME_ACTION_GO:
                        InputMethodManager inputManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }

                        return true;
                    default:
                        return false;
                }
            }
        });
        imFinish.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
        // A keyword handed in is searched at once.
        if (!StringUtil.isEmpty(seacher)) {
            getEmployList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish: {
                act.finishSelf();
            }
            break;
            // Same as the keyboard's search action: restart at page 1 with the current text.
            case R.id.tvSousuo: {
                page = 1;
                smart.setNoMoreData(false);
                getEmployList();
            }
            break;
        }
    }

    /**
     * Sends the current text of etSearch with pageNo and a page size of 10.
     */
    private void getEmployList() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", etSearch.getText().toString());
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getEmployList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // totalPage changes only when the reply carries a value, and that value must be
                // numeric or parseInt throws.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);
                // Both finish calls run, so whichever gesture started the request stops its
                // indicator.
                smart.finishLoadMore();
                smart.finishRefresh();

                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    employslist.clear();
                }
                if (resultBean.employs != null)
                    employslist.addAll(resultBean.employs);
                // The no-data view appears only when the list is still empty after this reply.
                if (employslist.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                zhaopinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error reply goes through the same rollback as a transport failure.
                onFailure(null, e);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view tree is destroyed.
        unbinder.unbind();
    }


}
