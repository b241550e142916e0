/*
 * Hosts two tabs in a ViewPager with a sliding tab strip: MyPushDongtaiFra first and
 * MyPushZhaopinFra second. It hides the host's navigation bar and draws its own top area, whose
 * spacer view is sized to the status bar height, and its back image finishes the host.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布: two tabs, the user's posts (MyPushDongtaiFra) and job posts (MyPushZhaopinFra), under
 * its own back bar as in FansFra.
 */
public class MyPushFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fans, container, false);
        act.hindNaviBar();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        View vitool = rootView.findViewById(R.id.vitool);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        // An id of 0 means the platform dimen was not found, so the spacer collapses to height 0.
        layoutParams.height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        vitool.setLayoutParams(layoutParams);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyPushDongtaiFra());
        fragments.add(new MyPushZhaopinFra());
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        // Child fragment manager, because the tab pages live inside this fragment; titles pair
        // with the fragments list by index, so both must change together.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, new String[]{"我的动态", "我的招聘"}));
        ((SlidingTabLayout) rootView.findViewById(R.id.tabLayout)).setViewPager(viewPager);
        rootView.findViewById(R.id.imFinish).setOnClickListener(v -> act.finishSelf());
        return rootView;
    }
}
