/*
 * Fades in the home title bar background as the paged list scrolls.
 */
package com.zj.zjyg.fragment;

import android.util.Log;

import com.zj.zjyg.view.pagedheadlistview.PagedHeadListView;

class HomeScrollAlphaListener implements PagedHeadListView.OnScrollListener {
    final HomeFragment fragment;
    HomeScrollAlphaListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(float dis, float range) {
        // The alpha tops out at 90%: dis 50 of range 100 gives 0.45 and alpha 114, and dis equal
        // to range gives alpha 229.
        float pro = 0.9f * dis / range;
        int aph = (int) (255 * pro);
        Log.i("devlog", "aph = " + aph + " args = " + pro);
        // mutate() keeps the alpha change on this background, not on the drawable state shared
        // with other views using the same resource.
        fragment.titleLayout.getBackground().mutate().setAlpha(aph);
    }
}
