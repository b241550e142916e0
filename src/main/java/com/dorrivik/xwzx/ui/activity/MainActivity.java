/*
 * Hosts four page fragments in one container and switches between them by hiding and showing, so
 * each keeps its view and state. onCreate adds or reclaims all pages, hides them and shows page 0.
 * Tab clicks go through onTab, where the third slot opens a separate screen instead of a page.
 */
package com.dorrivik.xwzx.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.fragment.fra.PushDongtaiFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.ui.fragment.main.DiscoverFra;
import com.dorrivik.xwzx.ui.fragment.main.HomeFra;
import com.dorrivik.xwzx.ui.fragment.main.HomeMineFra;
import com.dorrivik.xwzx.ui.fragment.main.NullFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The main screen: a page above a bottom bar of four slots, 首页, 发现, 发布 and 我的.
 */
public class MainActivity extends BaseFragAct {

    /**
     * Index order matches the tabs: 0 home, 1 discover, 2 a placeholder that onTab never shows, 3
     * mine.
     */
    private final Fragment[] pages = {new HomeFra(), new DiscoverFra(), new NullFra(), new HomeMineFra()};
    private TextView[] tabs;
    /**
     * -1 means nothing is shown yet, so the first showPage hides no page.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar().statusBarDarkFont(true).init();
        tabs = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabDiscover),
                findViewById(R.id.tabPush), findViewById(R.id.tabMine)};
        for (int i = 0; i < tabs.length; i++) {
            // A fresh copy per iteration, because the lambda needs an effectively final index.
            int index = i;
            tabs[i].setOnClickListener(v -> onTab(index));
        }
        // a recreated activity (e.g. after rotation) gets its pages back from the fragment manager
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // The tags "page0" to "page3" let a recreated activity find the fragments the manager
            // already restored; those then replace the new instances from the field.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("page" + i);
            if (restored != null) {
                pages[i] = restored;
            } else {
                transaction.add(R.id.mainContent, pages[i], "page" + i);
            }
            transaction.hide(pages[i]);
        }
        // commitNow applies the adds at once, so showPage can run its own transaction on them
        // right after.
        transaction.commitNow();
        showPage(0);
    }

    private void onTab(int index) {
        if (index == 2) {
            // No saved uid means nobody is logged in, so the login screen opens instead of the
            // publish screen. Either way the current page stays.
            if (StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", ""))) {
                ToastUtil.show("请先登录");
                ActivitySwitcher.startFragment(this, LoginFra.class);
            } else {
                ActivitySwitcher.startFragment(this, PushDongtaiFra.class);
            }
            return;
        }
        showPage(index);
    }

    public void showPage(int index) {
        // Tapping the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        transaction.show(pages[index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }
}
