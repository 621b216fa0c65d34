/*
 * Supplies the four main pages of a view pager, with home, order list, cart and profile at
 * positions 0 to 3, creating a new fragment whenever the pager asks for a position. findFragment
 * looks up the instance the pager already added, so callers can reach the live page instead of
 * building a new one.
 */
package com.zj.zjyg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zj.zjyg.base.BaseFragment;
import com.zj.zjyg.fragment.HomeFragment;
import com.zj.zjyg.fragment.MyInforFragment;
import com.zj.zjyg.fragment.OrderListFragment;
import com.zj.zjyg.fragment.ShopCartFragment;

public class MainFragmentAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public MainFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions outside 0 to 3 fall back to a new HomeFragment; because getCount is fixed at
        // 4, the pager does not request them.
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new OrderListFragment();
                break;
            case 2:
                fragment = new ShopCartFragment();
                break;
            case 3:
                fragment = new MyInforFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of switch cases above, so adding a page means changing both.
        return 4;
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives the fragments it adds: "android:switcher:" plus
     * the pager view id, ":" and the item id, which defaults to the position. Pager id 7 and
     * position 2 give "android:switcher:7:2". The result is null until the pager has created that
     * page.
     */
    public Fragment findFragment(int viewId, int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + viewId
                + ":" + getItemId(position));
    }
}
