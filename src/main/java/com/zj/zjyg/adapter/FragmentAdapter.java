/*
 * Feeds a caller-built list of BaseFragment pages to a view pager, taking each tab title from the
 * page's getTitle. A null list gives zero pages, and an empty list gives zero pages plus null for
 * any title or page request.
 */
package com.zj.zjyg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zj.zjyg.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private FragmentManager fragmentManager;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
        // The pager calls this only for a position with no attached fragment yet, and then adds
        // the listed instance instead of a new one.
        return (BaseFragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size();
    }
}
