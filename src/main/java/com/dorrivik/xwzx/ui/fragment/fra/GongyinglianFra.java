/*
 * Shows a pageable, searchable list of suppliers that the user can filter by province and city.
 * initView wires up the list, pull-to-refresh, the search box and the two wheel pickers, then
 * sends the banner request and the first supplier request. Every filter change sets page back to 1
 * and calls getSupplierList, which sends province, site, keyword and page and merges the reply
 * into supplierslist. The city data is parsed from an assets JSON file on a background thread
 * started through mHandler, and the handler fills the wheels once parsing ends. The site picker
 * stays closed until isLoaded is set.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.GongyinglianAdapter;
import com.dorrivik.xwzx.bean.Jsontwobean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.GetJsonDataUtil;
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

import org.json.JSONArray;

/**
 * 供应链
 */
public class GongyinglianFra extends TitleFragment implements View.OnClickListener {

    /**
     * ButterKnife fills these view fields in onCreateView and sets them back to null in
     * onDestroyView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.wvOne)
    WheelView wvOne;
    @BindView(R.id.wvTwo)
    WheelView wvTwo;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    @BindView(R.id.llSelectSite)
    LinearLayout llSelectSite;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private GongyinglianAdapter gongyinglianAdapter;
    /**
     * Sent as pageNo. Every refresh, search, reset or confirm sets it to 1, load-more raises it,
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Page count from the last reply. It starts at 1, so a load-more before any reply sets
     * no-more-data instead of asking for page 2.
     */
    private int totalPage = 1;
    /**
     * Set once this instance has parsed the city data; the site picker opens only after that.
     */
    private boolean isLoaded = false;
    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse thread.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * The adapter shares this list by reference: page 1 replaces its rows, later pages append, and
     * then the adapter is told to redraw.
     */
    private List<ResultBean.Suppliers> supplierslist = new ArrayList<>();
    /**
     * Parallel picker data: options1Items[i] is a province name, options2Items[i] holds its city
     * names, and options3Items[i][c] holds the district names of city c. Only the first two feed
     * the wheels.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Sent as province and city. Both are null until a wheel moves, and the reset button sets them
     * to empty strings.
     */
    private String province;
    private String site;
    /**
     * Taken from the first banner whose location is "7". When type is non-empty, url is copied
     * onto every supplier row.
     */
    private String targetId;
    private String url;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gongyinglian, container, false);
        // The views are bound before initView, which uses them at once.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        tvSite.setText("全国");
        // Starts the city parse now so the picker can be ready by the time the user taps the site
        // row.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        gongyinglianAdapter = new GongyinglianAdapter(getContext(), supplierslist);
        recyclerView.setAdapter(gongyinglianAdapter);
        gongyinglianAdapter.setOnItemClickListener(new GongyinglianAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", supplierslist.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), GongyinglianDetailFra.class, bundle);
            }

            @Override
            public void OnImageClickListener(int position) {

                // An image tap opens the detail screen only when pic.type is not "1", and it
                // passes pic.id rather than the supplier id.
                if (!supplierslist.get(position).pic.type.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", supplierslist.get(position).pic.id);
                    ActivitySwitcher.startFragment(getActivity(), GongyinglianDetailFra.class, bundle);
                }
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 the last page is already shown, so the
                // footer switches to no-more-data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Raised before the request is sent; onFailure lowers it again if that page fails.
                page++;

                getSupplierList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and clears the no-more-data flag so that load-more
                // works again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getSupplierList();

            }
        });
        wvOne.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Remembered so that wvTwo's listener can look up the cities of the chosen
                // province.
                oneIndex = index;
                // Changing the province refills the city wheel and preselects its first city, so
                // site matches the entry the wheel shows.
                wvTwo.setAdapter(new ArrayWheelAdapter<String>(options2Items.get(index)));
                wvTwo.setCurrentItem(0);

                province = options1Items.get(index);
                site = options2Items.get(index).get(0);

            }
        });

        wvTwo.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // oneIndex stays 0 until the province wheel moves, which matches the city list the
                // handler shows first.
                site = options2Items.get(oneIndex).get(index);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // GO only hides the keyboard; SEARCH also reloads from page 1 with the typed
                // keyword.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // a new search starts from the first page
                    page = 1;
                    smart.setNoMoreData(false);
                    getSupplierList();
                    return true;
                }
                // Other actions are left to the default handling.
                return false;

            }
        });


        llSite.setOnClickListener(this);

        llSelectSite.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        // The two requests are not ordered, so rows get the banner url only if the banner reply
        // arrives before the supplier reply.
        getSingleBanner();
        getSupplierList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llSite:

                hideInput(getContext(), v);

                // A tap before the city file has been parsed does nothing, because the wheels are
                // still empty.
                if (isLoaded) {
                    llSelectSite.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.llSelectSite:
                // Tapping the panel itself closes it without changing the filter.
                llSelectSite.setVisibility(View.GONE);
                break;
            case R.id.tvChongzhi:
                // Clears the city and the province, and starts again from the first page.
                site = "";
                province = "";
                page = 1;
                smart.setNoMoreData(false);

                tvSite.setText("全国");

                llSelectSite.setVisibility(View.GONE);
                getSupplierList();
                break;
            case R.id.tvQueding:
                // If site is empty, as after a reset, the city falls back to "北京市" while province
                // keeps its current value.
                if (StringUtil.isEmpty(site)) {
                    site = "北京市";
                }
                tvSite.setText(site);
                llSelectSite.setVisibility(View.GONE);
                page = 1;
                smart.setNoMoreData(false);
                getSupplierList();

                break;
        }

    }

    /**
     * Asks for the banners and keeps the url, targetId and type of the first banner whose location
     * is "7". If none matches they stay null, and errors are ignored.
     */
    private void getSingleBanner() {
        Map<String, Object> params = new HashMap<>();



        mOkHttpHelper.post_json(getContext(), Url.getSingleBanner, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                for (int i = 0; i < resultBean.banner.size(); i++) {
                    if (resultBean.banner.get(i).location.equals("7")) {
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
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    /**
     * 供应商列表
     */
    private void getSupplierList() {

        // Builds the request from the current filters: province and city may be null or empty,
        // keyword is the raw search text, and pageSize is fixed at 10.
        Map<String, Object> params = new HashMap<>();
        params.put("province", province);
        params.put("city", site);
        params.put("keyword", etSearch.getText().toString());
        params.put("pageNo", page);
        params.put("pageSize", 10);


        mOkHttpHelper.post_json(getContext(), Url.getSupplierList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // totalPage arrives as a string; an empty value keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finish calls are made, whichever gesture started the load.
                smart.finishLoadMore();
                smart.finishRefresh();

                // Example: with pageSize 10, loading page 2 after page 1 leaves up to 20 rows,
                // while any page-1 reply replaces them all.
                if (page == 1) {
                    supplierslist.clear();
                }

                if (resultBean.suppliers != null) {
                    supplierslist.addAll(resultBean.suppliers);
                }

                // The empty-state view is shown only when no rows remain after the merge.
                if (supplierslist.size()==0){
                    llNoData.setVisibility(View.VISIBLE);

                }else {
                    llNoData.setVisibility(View.GONE);
                }
                // Every row, including rows from earlier pages, gets the current banner url.
                if (!StringUtil.isEmpty(type)) {
                    for (int i = 0; i < supplierslist.size(); i++) {
                        supplierslist.get(i).url = url;
                    }
                }
                gongyinglianAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors take the same rollback path as network failures.
                onFailure(null, e);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    // Example: load-more moved page from 2 to 3 and that request failed, so page
                    // goes back to 2 and the next load-more asks for 3 again. Page 1 is never
                    // lowered.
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

    /**
     * Runs on the worker thread. It flattens city2.json into the three parallel option lists, then
     * posts MSG_LOAD_SUCCESS so the handler reads the lists only after they are filled.
     */
    private void initJsonData() {//解析数据

        GetJsonDataUtil util = new GetJsonDataUtil();

        String JsonData = util.getJson(getContext(), "city2.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该省各城市的区域列表（第三级）

            options1Items.add(jsonBean.get(i).getName());//添加省份

            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//该省的城市

                cityList.add(jsonBean.get(i).getC().get(c).getName());//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // A city with no districts still gets an empty list, so areaList stays
                // index-aligned with cityList.
                if (jsonBean.get(i).getC().get(c).getD() != null) {
                    for (int d = 0; d < jsonBean.get(i).getC().get(c).getD().size(); d++) {//该城市对应地区所有数据
                        city_AreaList.add(jsonBean.get(i).getC().get(c).getD().get(d).getName());

                    }
                }
                areaList.add(city_AreaList);//添加该城市所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(areaList);
        }

        // This is sent even after parseData has posted MSG_LOAD_FAILED, so both messages can
        // arrive.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }

    /**
     * Converts a JSON array string into beans one element at a time with Gson. On any exception it
     * posts MSG_LOAD_FAILED and returns the beans parsed so far.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Hands the work between threads: MSG_LOAD_DATA starts the parse thread, MSG_LOAD_SUCCESS
     * fills the wheels and opens the picker gate, and MSG_LOAD_FAILED does nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // the parse may end after the user has left the screen
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Set only in this message, after parsing has finished, so the click handler
                    // never opens a half-filled picker.
                    isLoaded = true;
                    wvOne.setCyclic(false);//不循环滚动
                    wvTwo.setCyclic(false);//不循环滚动
                    //设置显示数据
                    wvOne.setAdapter(new ArrayWheelAdapter<>(options1Items));
                    wvOne.setCurrentItem(0);
                    if (options2Items != null) {
                        // Shows the first province's cities, matching wvOne's starting index 0 and
                        // oneIndex.
                        wvTwo.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
                    }

                    wvTwo.setCurrentItem(wvTwo.getCurrentItem());
                    break;

                case MSG_LOAD_FAILED:

                    break;


            }
        }
    };

    /**
     * Province index last chosen on wvOne, read by wvTwo's listener.
     */
    private int oneIndex = 0;

    // 触发软键盘的隐藏，关闭soft
    private void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and the getView check in the handler keeps
        // late parse messages away from them.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        // The title text that TitleFragment shows.
        return "供应链";
    }
}
