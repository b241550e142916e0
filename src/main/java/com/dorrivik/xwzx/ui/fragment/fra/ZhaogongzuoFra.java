/*
 * Shows the job-listing screen: a tab pager of three listing pages and a filter overlay. The
 * overlay picks a province and city from two wheels, or a job position from a list. City data is
 * parsed from the city2.json asset on a worker thread started through mHandler, and the handler
 * fills the wheels once parsing reports success. Position choices come from a network request into
 * the works list. Confirming or resetting a filter updates province, site or work and calls
 * setData, which rebuilds all three pages with those values as arguments; the right title image
 * opens SeachGongzuoFra.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.GangweiAdapter;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.bean.Jsontwobean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.GetJsonDataUtil;
import com.dorrivik.xwzx.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 招工作
 */
public class ZhaogongzuoFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.llGangwei)
    LinearLayout llGangwei;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Unbinder returned by ButterKnife.bind in onCreateView and released in onDestroyView; after
     * that the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.wvOne)
    WheelView wvOne;
    @BindView(R.id.wvTwo)
    WheelView wvTwo;
    @BindView(R.id.llchengshi)
    LinearLayout llchengshi;
    @BindView(R.id.ryGangwei)
    RecyclerView ryGangwei;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    @BindView(R.id.llSelectSite)
    LinearLayout llSelectSite;

    /**
     * City tables filled by initJsonData and aligned by index: options1Items[i] is a province
     * name, options2Items[i] holds that province's city names, and options3Items[i][j] holds the
     * district names of city j in province i. The wheel listeners rely on this alignment to turn
     * wheel indexes back into names.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private String url;
    private String targetId;

    /**
     * Current filter values passed to every listing page by setData. Province and site start empty
     * in initView, while work stays null until a position reset or confirm sets it.
     */
    private String province;//省份
    private String site;//城市
    private String work;//岗位

    /**
     * Message codes handled by mHandler: LOAD_DATA starts parsing, LOAD_SUCCESS fills the wheels,
     * and LOAD_FAILED is accepted and ignored.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Static, so every instance shares it and it stays true once any instance has filled its
     * wheels; the city button opens the overlay only when it is true.
     */
    private static boolean isLoaded = false;
    /**
     * Parser thread, kept so that a second LOAD_DATA for the same fragment, as when its view is
     * created again, does not parse the file again and append every province a second time.
     */
    private Thread thread;
    /**
     * Handler bound to the looper of the thread that constructs the fragment, so a
     * MSG_LOAD_SUCCESS sent from the parser thread runs the wheel updates back on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
                    // The screen may have been left while the file was parsing.
                    if (getView() == null) {
                        return;
                    }
                    isLoaded = true;
                    wvOne.setCyclic(false);
                    wvTwo.setCyclic(false);
                    // The first wheel lists provinces, and the second starts with the cities of
                    // province 0, which matches the initial oneIndex of 0.
                    wvOne.setAdapter(new ArrayWheelAdapter(options1Items));
                    wvOne.setCurrentItem(0);

                    if (options2Items != null) {
                        wvTwo.setAdapter(new ArrayWheelAdapter(options2Items.get(0)));
                    }
                    wvTwo.setCurrentItem(wvTwo.getCurrentItem());
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }

        }
    };

    /**
     * Index of the province last chosen on the first wheel; the second wheel's listener only
     * receives its own index, so it needs this value to find the city list.
     */
    private int oneIndex = 0;

    /**
     * Position choices shown in the overlay list; each entry's check flag marks the selection, and
     * the item click handler keeps at most one flag set.
     */
    private List<ResultBean.Works> works = new ArrayList();
    private GangweiAdapter gangweiAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_gongzuo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView must run after ButterKnife.bind, since every step in it touches a bound view
        // field.
        initView();
        return rootView;
    }

    /**
     * Starts the city parse, clears the city filter, wires both wheels and the position list,
     * requests positions, builds the pages and registers the click handlers; it runs for each new
     * view.
     */
    public void initView() {
        // 开线程，解析city数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        site = "";
        province = "";
        tvSite.setText("城市");

        // Choosing province i swaps the second wheel to that province's cities and preselects the
        // first one, so site never points to a city of another province. For example, index 2 sets
        // province to options1Items[2] and site to options2Items[2][0].
        wvOne.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                oneIndex = index;
                wvTwo.setAdapter(new ArrayWheelAdapter(options2Items.get(index)));
                wvTwo.setCurrentItem(0);
                province = options1Items.get(index);
                site = options2Items.get(index).get(0);
            }
        });

        // Only the city changes here and province keeps the value set by the first wheel. If the
        // first wheel was never moved, province stays empty while site gets a city of province 0.
        wvTwo.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                site = options2Items.get(oneIndex).get(index);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryGangwei.setLayoutManager(linearLayoutManager);

        gangweiAdapter = new GangweiAdapter(getContext(), works);
        ryGangwei.setAdapter(gangweiAdapter);
        gangweiAdapter.setOnItemClickListener(new GangweiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clears every flag before setting the tapped one, so only one position is checked
                // at a time; tvQueding reads this flag.
                for (int i = 0; i < works.size(); i++) {
                    works.get(i).check = false;
                }
                works.get(position).check = true;
                gangweiAdapter.notifyDataSetChanged();
            }
        });
        // Positions load asynchronously, and the list stays empty until the response arrives.
        getWorks();

        // Builds the first pages with the empty city filter and the current work value.
        setData();

        llSite.setOnClickListener(this);
        llSelectSite.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        llGangwei.setOnClickListener(this);
    }

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Each call builds three new ZhaogongzuoItemFra pages, one per tab, carrying type 1, 2 and 3
     * and the current filter values, then sets a new adapter. The pages therefore reload with the
     * new filter instead of being updated in place.
     */
    private void setData() {
        fragments.clear();
        // Tab order matches the type argument: 推荐 is 1, 附近 is 2 and 最新 is 3. The page adds
        // location to its request only for type 2.
        String[] titles = new String[]{"推荐", "附近", "最新"};
        ZhaogongzuoItemFra zhaogongzuoItemFra = new ZhaogongzuoItemFra();
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("province", province);
        bundle.putString("site", site);
        bundle.putString("work", work);
        zhaogongzuoItemFra.setArguments(bundle);
        ZhaogongzuoItemFra zhaogongzuoItemFra_fujin = new ZhaogongzuoItemFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "2");
        bundle1.putString("province", province);
        bundle1.putString("site", site);
        bundle1.putString("work", work);
        zhaogongzuoItemFra_fujin.setArguments(bundle1);
        ZhaogongzuoItemFra zhaogongzuoItemFra_zuixin = new ZhaogongzuoItemFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "3");
        bundle2.putString("province", province);
        bundle2.putString("site", site);
        bundle2.putString("work", work);
        zhaogongzuoItemFra_zuixin.setArguments(bundle2);
        fragments.add(zhaogongzuoItemFra);
        fragments.add(zhaogongzuoItemFra_fujin);
        fragments.add(zhaogongzuoItemFra_zuixin);

        // A new adapter on the child fragment manager replaces the old pages, and the tab layout
        // is bound to the pager again so its tabs follow the new adapter.
        MFragmentStatePagerAdapter mFragmentStatePagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mFragmentStatePagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Drives the overlay. llSite and llGangwei open it in city or position mode and record
        // selectType. tvChongzhi and tvQueding reset or apply the filter for that mode, then
        // rebuild the pages. Tapping the overlay itself closes it without any change.
        switch (v.getId()) {
            case R.id.llSite:
                hideInput(getContext(), v);
                // Until parsing finishes the overlay stays hidden, though selectType and the inner
                // panels still switch to city mode.
                if (isLoaded) {
                    llSelectSite.setVisibility(View.VISIBLE);
                }
                selectType = 0;
                llchengshi.setVisibility(View.VISIBLE);
                ryGangwei.setVisibility(View.GONE);

                break;
            case R.id.llGangwei:
                selectType = 1;
                llSelectSite.setVisibility(View.VISIBLE);
                llchengshi.setVisibility(View.GONE);
                ryGangwei.setVisibility(View.VISIBLE);
                break;
            case R.id.tvChongzhi:
                // Reset clears only the filter of the mode on show, so a city reset keeps the
                // chosen position and a position reset keeps the city.
                if(selectType==0){
                    site = "";
                    province = "";
                    tvSite.setText("城市");
                }else{
                    work = "";
                    for (int i = 0; i < works.size(); i++) {
                        works.get(i).check = false;
                    }
                    gangweiAdapter.notifyDataSetChanged();
                }
                llSelectSite.setVisibility(View.GONE);
                setData();
                break;
            case R.id.tvQueding:
                // If no city was picked, confirming sets site to 北京市 and leaves province as it
                // was, for example empty if the first wheel was never moved.
                if(selectType==0){
                    if (StringUtil.isEmpty(site)) {
                        site = "北京市";
                        tvSite.setText("北京市");
                    }else{
                        tvSite.setText(site);
                    }
                }else{
                    // Takes the id of the checked position; if none is checked, work keeps its
                    // previous value.
                    for (int i = 0; i < works.size(); i++) {
                        if(works.get(i).check){
                            work = works.get(i).id;
                        }
                    }
                }
                llSelectSite.setVisibility(View.GONE);
                setData();
                break;
            case R.id.llSelectSite:
                llSelectSite.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 0 for the city panel and 1 for the position panel; it starts at 0 and is set by llSite and
     * llGangwei.
     */
    private int selectType;

    /**
     * Posts an empty map to Url.getWorks. On success it replaces the contents of works and
     * refreshes the list; the failure and error callbacks leave the list unchanged.
     */
    private void getWorks() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getWorks, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clears and refills the list instead of assigning a new one, so the list object
                // given to gangweiAdapter is the one that changes.
                works.clear();
                works.addAll(resultBean.works);
                gangweiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Runs on the parser thread: reads city2.json from assets, parses it, builds the three aligned
     * tables from the province, city and district levels, then posts MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据
        GetJsonDataUtil getJsonData = new GetJsonDataUtil();

        String JsonData = getJsonData.getJson(getContext(), "city2.json");//获取assets目录下的json文件数据
        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);
        /**
         * 添加省份数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            options1Items.add(jsonBean.get(i).getName());//添加省份
            for (int j = 0; j < jsonBean.get(i).getC().size(); j++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getC().get(j).getName());//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city without a district list still gets an empty entry, which keeps
                // options3Items aligned with options2Items.
                if (jsonBean.get(i).getC().get(j).getD() != null) {
                    for (int k = 0; k < jsonBean.get(i).getC().get(j).getD().size(); k++) {
                        City_AreaList.add(jsonBean.get(i).getC().get(j).getD().get(k).getName());
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the text as a JSON array and converts each element to a Jsontwobean with Gson. On any
     * exception it posts MSG_LOAD_FAILED and returns the beans parsed before the failure, for
     * example three if the fourth element fails.
     */
    public ArrayList<Jsontwobean> parseData(String data) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                Jsontwobean twobean = gson.fromJson(array.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(twobean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Closes the soft keyboard for the window that holds v, so it does not cover the overlay that
     * opens next.
     */
    private void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so later handler messages must not touch them
        // without the getView check.
        unbinder.unbind();
    }

    /**
     * Title-bar search button; opens SeachGongzuoFra.
     */
    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(getActivity(), SeachGongzuoFra.class);
    }

    @Override
    public String getTitleName() {
        return "招聘";
    }

    @Override
    public int rightImg() {
        return R.mipmap.sousuo;
    }
}
