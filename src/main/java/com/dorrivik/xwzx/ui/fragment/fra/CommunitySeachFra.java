/*
 * Shows a searchable, paged list of daily records. getDailyRecords posts the text in etSearch with
 * the current page, and its success callback either replaces the list (page 1) or appends to it,
 * then shows or hides the empty-state view. Pull-to-refresh, the keyboard search key, the search
 * text button and a successful like or collect post each reset page to 1 before fetching.
 * Load-more raises page only while it is below the totalPage last reported by the server. The
 * page, totalPage and listBeans fields are shared by all of these callbacks.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.FujinAdapter;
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

//社区搜索
public class CommunitySeachFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSousuo)
    TextView tvSousuo;
    Unbinder unbinder;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    private FujinAdapter fujinAdapter;
    /**
     * The adapter is built with this list, and afterwards the code only clears and appends to it
     * and then calls notifyDataSetChanged, so the rows and the click positions stay in step with
     * it.
     */
    private List<ResultBean.DailyRecords> listBeans = new ArrayList<>();
    /**
     * The 1-based page of the latest request; the failure path steps it back so that a failed
     * load-more does not skip a page.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops until a response supplies a page count; an empty totalPage
     * in a response leaves the previous value in place.
     */
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_homeseach, container, false);
        // Binding has to happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(CommunitySeachFra.this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();


        // Looks up the platform dimension by name; if it is not found the identifier is 0 and the
        // spacer gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int barHeight = 0;
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);

        }

        // The cast requires vitool's parent to be a LinearLayout; the spacer takes the status
        // bar's height so the search bar sits below it.
        LinearLayout.LayoutParams layoutParamse = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParamse.height = barHeight;
        vitool.setLayoutParams(layoutParamse);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fujinAdapter = new FujinAdapter(getContext(), listBeans);
        recyclerView.setAdapter(fujinAdapter);

        // Each callback indexes listBeans by adapter position, which works because the adapter
        // renders this same list in the same order.
        fujinAdapter.setOnItemClickListener(new FujinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), FaxianDetailFra.class, bundle);
            }

            @Override
            public void OnDianzanClickListener(int position) {
                support(listBeans.get(position).id);
            }

            @Override
            public void OnShoucangClickListener(int position) {
                collect(listBeans.get(position).id);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // An earlier load-more may have set the no-more-data flag, so a refresh clears it
                // before reloading page 1.
                refreshLayout.setNoMoreData(false);
                getDailyRecords();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and page 3 already loaded, the next pull only
                // marks no more data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getDailyRecords();
            }
        });

        // The first load uses whatever etSearch holds at this point.
        getDailyRecords();
//搜索

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The GO action only hides the keyboard and consumes the event; it does not start
                // a search.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // A new search starts from page 1, so its results replace the list.
                    page = 1;
                    smart.setNoMoreData(false);
                    getDailyRecords();

                    return true;
                }
                // Any other action returns false, so the default editor handling still runs.
                return false;
            }
        });


        imFinish.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvSousuo:
                // As with IME search, this starts from page 1.
                page = 1;
                smart.setNoMoreData(false);
                getDailyRecords();
                break;
        }
    }

    //点赞
    private void support(String id) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("uid", userId);
        obj.put("target", id);
        obj.put("type", 1);
        // Failures and errors are ignored, so the list reloads only after a successful like.
        mOkHttpHelper.post_json(getContext(), Url.support, obj, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1 to show the new state.
                page = 1;
                smart.setNoMoreData(false);
                getDailyRecords();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //收藏
    private void collect(String id) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("uid", userId);
        obj.put("target", id);
        // Same flow as support but without a type field; only success reloads the list.
        mOkHttpHelper.post_json(getContext(), Url.collect, obj, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                page = 1;
                smart.setNoMoreData(false);
                getDailyRecords();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Sends uid, keyWord, pageNo = page and pageSize = 10. For example, page 3 asks for items 21 to 30.
     */
    private void getDailyRecords() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("uid", userId);
        // The keyword is read each time a request is built, so a load-more uses the current text
        // even if it was edited after the last search.
        obj.put("keyWord", etSearch.getText().toString());
        obj.put("pageNo", page);
        obj.put("pageSize", 10);

        mOkHttpHelper.post_json(getContext(), Url.getDailyRecords, obj, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // For example, "3" makes totalPage 3, so load-more can go up to page 3.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 clears the list so a refresh or new search replaces the old results; for
                // example, page 2 adds up to 10 more rows after the first 10.
                if (page == 1) {
                    listBeans.clear();
                }
                // A null record list adds nothing, but the empty-state view is still updated from
                // the current list size.
                if (resultBean.dailyRecords != null) {
                    listBeans.addAll(resultBean.dailyRecords);
                }
                if (listBeans.size() != 0) {
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                }
                fujinAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors take the failure path with a null request, so the page rollback and
                // indicator handling are the same.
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
        // Unbinding releases the bound views along with the fragment's view.
        unbinder.unbind();
    }
}
