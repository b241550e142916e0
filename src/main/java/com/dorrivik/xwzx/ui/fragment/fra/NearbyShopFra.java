/*
 * Shows nearby shops in one swipeable tab per shop type, filtered by a city chosen on two wheels
 * and by the text in the search box. Province and city names are parsed from the assets file
 * city2.json on a background thread that mHandler starts. The parsed lists return to mHandler as a
 * message that fills the wheels, and the site picker only opens once that has happened.
 * Separately, getShopTypeList fetches the shop types and rebuilds every tab, an extra "全部" tab
 * first, each created with its type id, the city and the search text as arguments. Confirming a
 * city, resetting it and the keyboard search action all call getShopTypeList, so each filter
 * change recreates the tabs.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.bean.Jsontwobean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.GetJsonDataUtil;
import com.dorrivik.xwzx.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class NearbyShopFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.wvOne)
    WheelView wvOne;
    @BindView(R.id.wvTwo)
    WheelView wvTwo;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    @BindView(R.id.tvChongzhi)
    TextView tvChongzhi;
    @BindView(R.id.llSelectSite)
    LinearLayout llSelectSite;

    /**
     * Created only once by the MSG_LOAD_DATA branch, so a repeated message does not start a second
     * parse.
     */
    private Thread thread;
    /**
     * True once this instance's city data has been parsed and put into its wheels.
     */
    private boolean isLoaded = false;
    /**
     * The three lists line up by index: options1Items[i] names a province, options2Items[i] holds
     * its cities, and options3Items[i][k] holds the districts of city k.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * The city picked on the wheels; it is applied to the tabs when tvQueding is pressed and is
     * emptied by tvChongzhi.
     */
    private String site;
    private String province;
    private String type;
    private String targetId;
    private String url;
    /**
     * The province wheel's current index, which the city wheel's listener needs to find the right
     * city list.
     */
    private int oneIndex = 0;
    /**
     * Message codes handled by mHandler; the worker thread sends the success and failure codes.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    public NearbyShopFra() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_nearbyshop, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;

    }


    public void initView() {
        act.hindNaviBar();
        // The parse starts when mHandler handles this message, not in initView itself.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        int statusBarHeight = 0;
        // Reads the system status bar height; if the resource is missing, the height stays 0 and
        // the vitool spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Sizing the vitool spacer to the status bar height keeps the content below the status
        // bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        lp.height = statusBarHeight;
        vitool.setLayoutParams(lp);

        tvSite.setText("全国");
        wvOne.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                oneIndex = index;
                // Changing the province resets the city wheel to its first entry and sets site to
                // that city. For example, selecting index 2 sets site to options2Items[2][0], so
                // confirming without touching the second wheel still picks a city.
                wvTwo.setAdapter(new ArrayWheelAdapter(options2Items.get(index)));
                wvTwo.setCurrentItem(0);
                province = options1Items.get(index);
                site = options2Items.get(index).get(0);

            }
        });
        wvTwo.setOnItemSelectedListener(new OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(int index) {
                                                // Uses oneIndex because the city wheel lists the
                                                // cities of the province chosen last.
                                                site = options2Items.get(oneIndex).get(index);

                                            }
                                        }

        );

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // GO only hides the keyboard, while SEARCH also reloads the tabs.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;

                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The search action reloads the tabs for the city shown in tvSite ("全国" is no
                    // city); each tab takes the text currently in etSearch.
                    getShopTypeList("全国".equals(tvSite.getText().toString()) ? "" : tvSite.getText().toString());
                    return true;
                }
                return false;
            }
        });

        llSite.setOnClickListener(this);
        llSelectSite.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        tvChongzhi.setOnClickListener(this);

        imFinish.setOnClickListener(this);

        // The first load uses no city, matching the "全国" label set above.
        getShopTypeList("");

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvQueding://确定选择区域
                // A confirm with site null or empty, as after a reset with no wheel change, falls
                // back to the fixed city "北京市".
                if (StringUtil.isEmpty(site)) {
                    site = "北京市";
                }
                tvSite.setText(site);
                llSelectSite.setVisibility(View.GONE);
                getShopTypeList(site);
                break;
            case R.id.tvChongzhi://重置区域
                site = "";
                tvSite.setText("全国");
                llSelectSite.setVisibility(View.GONE);
                getShopTypeList("");

                break;
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.llSite://选择区域
                hideInput(getContext(), view);
                // Before the wheels are filled this tap does nothing, which avoids showing empty
                // wheels.
                if (isLoaded)
                    llSelectSite.setVisibility(View.VISIBLE);
                break;

            case R.id.llSelectSite://关闭选择区域
                // A tap on the picker's own container closes it without changing site or the tabs.
                llSelectSite.setVisibility(View.GONE);

                break;


        }

    }

    private void getShopTypeList(String site) {
        // The request body stays empty; the city and search text reach the shops only through each
        // tab's arguments.
        HashMap<String, Object> map = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.getShopTypeList, map, new BaseCallback<ResultBean>() {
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
                // Each success clears and refills the shared fragments list and installs a new
                // pager adapter, rebuilding every tab. A failure or error leaves the old tabs in
                // place.
                fragments.clear();

                List<ResultBean.ShopTypes> shopTypesList = new ArrayList<>();
                // The leading "全部" tab has an empty type id and comes before the server's types.
                ResultBean.ShopTypes all = new ResultBean.ShopTypes();
                all.id = "";
                all.typeName = "全部";

                shopTypesList.add(all);
                shopTypesList.addAll(resultBean.shopTypes);

                String[] titles = new String[shopTypesList.size()];
                for (int i = 0; i < shopTypesList.size(); i++) {
                    titles[i] = shopTypesList.get(i).typeName;
                    NearbyShopFraItemFra nearbyShopFraItemFra = new NearbyShopFraItemFra();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", shopTypesList.get(i).id);
                    bundle.putString("city", site);
                    // The search text is read when the response arrives, not when the request was
                    // sent.
                    bundle.putString("content", etSearch.getText().toString());

                    nearbyShopFraItemFra.setArguments(bundle);

                    fragments.add(nearbyShopFraItemFra);
                }

                // 接口调用成功  viewPager适配器
                viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
                // The tab strip is attached after the new adapter is set, so its titles come from
                // that adapter.
                tabLayout.setViewPager(viewPager);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * A Handler built with the no-arg constructor uses the looper of the thread that constructs
     * this fragment. Messages sent by the parse thread are therefore handled there, and the wheels
     * are touched only on that thread.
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
                    if (thread == null) {//子线程中解析省市区数据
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
                    isLoaded = true;
                    wvOne.setCyclic(false);
                    wvTwo.setCyclic(false);

                    // Both wheels start at their first entry, which matches oneIndex's default of
                    // 0.
                    wvOne.setAdapter(new ArrayWheelAdapter<>(options1Items));
                    wvOne.setCurrentItem(0);
                    if (options2Items != null) {
                        wvTwo.setAdapter(new ArrayWheelAdapter<String>(options2Items.get(0)));
                    }
                    wvTwo.setCurrentItem(wvTwo.getCurrentItem());
                    break;
                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };

    /**
     * Runs on the worker thread and fills the three index-aligned lists before posting
     * MSG_LOAD_SUCCESS. If parseData fails, it returns only the entries read before the failure,
     * and the success message is still sent after the loop.
     */
    private void initJsonData() {//解析数据

        ArrayList<Jsontwobean> jsontwobeans;
        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");//获取assets目录下的json文件数据
        jsontwobeans = parseData(JsonData);

        // For example, a province with two cities, the second without a getD list, adds one name
        // to options1Items, two city names to options2Items and two district lists to
        // options3Items, the second list empty.
        for (int i = 0; i < jsontwobeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();

            ArrayList<ArrayList<String>> areaList = new ArrayList<>();

            options1Items.add(jsontwobeans.get(i).getName());
            for (int k = 0; k < jsontwobeans.get(i).getC().size(); k++) {
                cityList.add(jsontwobeans.get(i).getC().get(k).getName());
                ArrayList<String> city_AreaList = new ArrayList<>();
                // A city without districts still gets an empty list, so options3Items keeps the
                // same positions as options2Items.
                if ((jsontwobeans.get(i).getC().get(k).getD() != null)) {

                    for (int m = 0; m < jsontwobeans.get(i).getC().get(k).getD().size(); m++) {
                        city_AreaList.add(jsontwobeans.get(i).getC().get(k).getD().get(m).getName());
                    }
                }
                areaList.add(city_AreaList);


            }
            options2Items.add(cityList);
            options3Items.add(areaList);


        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Reads the text as a JSON array and converts each element to a Jsontwobean with Gson. Any
     * exception is logged and MSG_LOAD_FAILED is sent, and the entries gathered so far are still
     * returned.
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

    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the tapped view's window token to close the keyboard opened for etSearch.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The same list instance is passed to every new pager adapter and is refilled by
     * getShopTypeList.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public String getTitleName() {
        return "附近门店";
    }


}
