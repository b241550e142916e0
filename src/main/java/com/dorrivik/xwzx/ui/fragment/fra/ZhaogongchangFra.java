/*
 * Shows a searchable, paged list of factories. A pull to refresh or a search action resets to page
 * 1, and load-more moves up one page until totalPage, which each successful response updates.
 * getSingleBanner keeps the first banner with location "8". Once its type is non-empty, each later
 * list load copies that banner's url onto every factory. factorieslist is shared with the adapter,
 * changed in place, and redrawn with notifyDataSetChanged.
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
import com.dorrivik.xwzx.adapter.GongChangAdapter;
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
 * 找工厂
 */
public class ZhaogongchangFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    /**
     * The same list instance is given to GongChangAdapter, so it must be cleared and filled in
     * place rather than replaced.
     */
    private List<ResultBean.Factories> factorieslist = new ArrayList<>();
    private GongChangAdapter gongChangAdapter;
    /**
     * page is 1-based. It is rolled back on a failed load, and totalPage is taken from the server.
     */
    private int page = 1;
    private int totalPage = 1;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    private String url;
    private String targetId;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gongchang, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "找工厂";
    }

    public void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gongChangAdapter = new GongChangAdapter(getContext(), factorieslist);
        recyclerView.setAdapter(gongChangAdapter);
        gongChangAdapter.setOnItemClickListener(new GongChangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen with the tapped factory's id.
                bundle.putString("id", factorieslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), GongchangDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {
                // Tapping the image opens the detail screen with pic.id unless pic.type is "1", in
                // which case nothing happens.
                if (!factorieslist.get(position).pic.type.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", factorieslist.get(position).pic.id);
                    ActivitySwitcher.startFragment(getActivity(), GongchangDetailFra.class, bundle);
                }

            }
        });


        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 3 and totalPage 3 no request is sent and the footer shows
                // that there is no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page += 1;
                    getFactoryList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 also clears the no-more flag, so load-more works again
                // after a refresh.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getFactoryList();
            }
        });


        //搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action only hides the keyboard and consumes the event; only the SEARCH
                // action runs a query.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //取消编辑的区域
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        //取消编辑的区域
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }


                    // a new search starts from the first page
                    page = 1;
                    smart.setNoMoreData(false);
                    getFactoryList();
                    return true;
                }
                return false;
            }
        });

        // The banner and the first page are requested together. Only list responses that arrive
        // after the banner has loaded copy its url.
        getSingleBanner();
        getFactoryList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * 获取单个图片
     */
    private void getSingleBanner() {
        // The request is sent with an empty body map.
        HashMap<String, Object> params = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getSingleBanner, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                for (int i = 0; i < resultBean.banner.size(); i++) {
                    // The first banner with location "8" is kept and the rest are skipped. If none
                    // matches, type stays null and the list items are left unchanged.
                    if (resultBean.banner.get(i).location.equals("8")) {

                        url = resultBean.banner.get(i).url;
                        targetId = resultBean.banner.get(i).targetId;
                        type = resultBean.banner.get(i).type;
                        break;
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    private void getFactoryList() {
        Map<String, Object> params = new HashMap<>();
        // The search box text, possibly empty, is sent with every page, with 10 items per page.
        params.put("keyword", etSearch.getText().toString());
        params.put("pageNo", page);
        params.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getFactoryList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    // For example, if load-more moves page from 2 to 3 and fails, page goes back
                    // to 2, so the next pull asks for page 3 again. Page 1 is never decremented.
                    page--;
                }
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.totalPage))
                    totalPage = Integer.parseInt(resultBean.totalPage);

                // Both spinners are stopped whichever gesture started the request (onFailure and
                // onError stop them too).
                smart.finishLoadMore();
                smart.finishRefresh();


                // Page 1 replaces the list contents; later pages are appended after the items
                // already loaded.
                if (page == 1)
                    factorieslist.clear();
                if (resultBean.factories != null)
                    factorieslist.addAll(resultBean.factories);

                // The no-data view is shown only when the whole accumulated list is empty, not
                // just the latest page.
                if (factorieslist.size() == 0)
                    llNoData.setVisibility(View.VISIBLE);
                else
                    llNoData.setVisibility(View.GONE);


                // Once a banner type is known, every factory is given the banner url, including
                // the ones loaded on earlier pages.
                if (!StringUtil.isEmpty(type)) {
                    for (int i = 0; i < factorieslist.size(); i++)
                        factorieslist.get(i).url = url;
                }

                gongChangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Reuses the failure path with a null request, so errors also roll back the page
                // and stop both spinners.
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
        // Clears the bound view fields when the view is destroyed.
        unbinder.unbind();
    }
}
