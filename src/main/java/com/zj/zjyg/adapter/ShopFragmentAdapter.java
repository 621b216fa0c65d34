/*
 * Pager adapter over a given list of BaseFragment pages that takes tab titles from each page's
 * getTitle and returns the listed instances instead of creating new ones. A null list means zero
 * pages, and an empty list also makes getPageTitle and getItem return null.
 */
package com.zj.zjyg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zj.zjyg.base.BaseFragment;

import java.util.List;

public class ShopFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;

    public ShopFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (fragments == null || fragments.size() == 0)
            return null;
        return fragments.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments == null || fragments.size() == 0)
            return null;
        // FragmentPagerAdapter asks for a position only when no fragment for it is attached yet,
        // and then adds this listed instance.
        return (BaseFragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size();
    }
}
