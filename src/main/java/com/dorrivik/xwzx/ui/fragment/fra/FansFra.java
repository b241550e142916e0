/*
 * Hosts two tabbed pages, a FensiFra and then a GuanzhuFra, in a ViewPager linked to a
 * SlidingTabLayout, and opens on the tab whose index comes in the "state" argument. It also sizes
 * a top spacer view to the status bar height and closes when the back icon is tapped.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.List;

//我的粉丝

public class FansFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private String state;
    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fans, container, false);
        unbinder = ButterKnife.bind(FansFra.this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The argument has to be a decimal integer string, because Integer.parseInt turns it into
        // the start tab: "0" opens the first page and "1" the second.
        state = getArguments().getString("state");
        act.hindNaviBar();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int barHeight = 0;
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);

        }

        LinearLayout.LayoutParams layoutParamse = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParamse.height = barHeight;
        vitool.setLayoutParams(layoutParamse);


        // The titles are matched to the fragments by index, so both arrays must keep the same
        // order.
        String[] mTitles = {"我的粉丝", "我的关注"};
        FensiFra fensiFra = new FensiFra();
        GuanzhuFra guanzhuFra = new GuanzhuFra();
        fragments.add(fensiFra);
        fragments.add(guanzhuFra);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, mTitles));
        // The tab layout builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(Integer.parseInt(state));

        imFinish.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
