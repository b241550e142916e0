/*
 * Builds the home screen: a status-bar spacer, three swipeable tabs, and buttons for search,
 * ranking and messages. initView registers with EventBus and sets up the pager, and a sticky
 * SendmessageBean of type INDEX switches to the third tab. Each onResume either hides the unread
 * dot when no user id is set, or asks the server and shows the dot from the reply. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.bean.SendmessageBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;
import com.dorrivik.xwzx.ui.fragment.fra.HomeSeachFra;
import com.dorrivik.xwzx.ui.fragment.fra.MessageFra;
import com.dorrivik.xwzx.ui.fragment.fra.PaihangbangFra;
import com.dorrivik.xwzx.ui.fragment.fra.ReBangFra;
import com.dorrivik.xwzx.ui.fragment.fra.TuiJianFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZixunFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.StringUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：推荐、资讯、热榜三个标签页，搜索框，排行榜，消息（未读红点）。
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.vitool1)
    View vitool1;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvPaihangBang)
    TextView tvPaihangBang;
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.tvWeidu)
    View tvWeidu;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check stops a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int statusBarHeight = 0;
        // getIdentifier gives 0 when the platform has no such dimension, and the spacer then stays
        // 0 pixels high.
        int resurce = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resurce > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resurce);
        }
        // The cast needs vitool1's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) vitool1.getLayoutParams();
        layout.height = statusBarHeight;
        vitool1.setLayoutParams(layout);

        // Clearing first stops a repeated initView from adding a second set of pages.
        fragments.clear();
        fragments.add(new TuiJianFra());
        fragments.add(new ZixunFra());
        fragments.add(new ReBangFra());
        // A limit of 2 keeps all three pages alive, because from any tab the other two are within
        // two steps.
        viewPager.setOffscreenPageLimit(2);
        // Titles pair with fragments by index, so both lists must keep the same order.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, new String[]{"推荐", "资讯", "热榜"}));
        tabLayout.setViewPager(viewPager);
        // the library's default tab colours are white, on a white bar here
        tabLayout.setTextSelectColor(getResources().getColor(R.color.main_color));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.txt_66));
        tabLayout.setIndicatorColor(getResources().getColor(R.color.main_color));

        llSeach.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        tvPaihangBang.setOnClickListener(this);
    }

    //推荐页"热榜更多"：切到热榜
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        // Events of any other type are left untouched and stay sticky.
        if ("INDEX".equals(bean.type)) {
            // Removing the sticky event stops it from being delivered again, and the tab from
            // being switched again, the next time this fragment registers.
            EventBus.getDefault().removeStickyEvent(bean);
            // Index 2 is the third page, ReBangFra.
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle is only filled for the search screen; the other targets start without
        // arguments.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llSeach:
                bundle.putString("seacher", "");
                ActivitySwitcher.startFragment(getActivity(), HomeSeachFra.class, bundle);
                break;
            case R.id.rlMessage:
                // With a blank inherited user id, the message button leads to the login screen
                // instead.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                }
                break;
            case R.id.tvPaihangBang:
                ActivitySwitcher.startFragment(getActivity(), PaihangbangFra.class);
                break;
        }
    }

    private void checkNotRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Only onSuccess acts; on failure or error the dot keeps whatever visibility it already
        // had.
        mOkHttpHelper.post_json(getContext(), Url.checkNotRead, params, new BaseCallback<ResultBean>() {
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
                tvWeidu.setVisibility(resultBean.havingUnread ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the dot is rechecked each time the screen comes back.
        if (StringUtil.isEmpty(userId)) {
            tvWeidu.setVisibility(View.GONE);
        } else {
            checkNotRead();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
