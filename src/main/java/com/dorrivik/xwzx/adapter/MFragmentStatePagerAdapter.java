package com.dorrivik.xwzx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：页面数取 fragments 的个数，标题按下标取 titles（给 SlidingTabLayout 用）。
 * titles may be longer than fragments (AuthorFra passes a trailing null); a missing or null title
 * becomes "".
 */
public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the visible page reaches RESUMED. Neighbours stay STARTED, so a page's onResume
        // runs when it becomes current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Guards titles that are short or hold null. For example, 3 pages with 2 titles give a
        // blank third tab.
        if (titles == null || position >= titles.length || titles[position] == null) {
            return "";
        }
        return titles[position];
    }
}
