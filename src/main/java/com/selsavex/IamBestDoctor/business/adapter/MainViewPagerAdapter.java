/*
 * Gives ViewPager one fragment per list entry, in list order, and the count equals the list size.
 */
package com.selsavex.IamBestDoctor.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：按列表顺序给出页面。
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, so changes the caller makes to it are seen here.
     */
    protected List<Fragment> fragmentList;

    public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to getCount() - 1, which the pager keeps within bounds.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
