/*
 * Click handler bound to one hot-search entry: each click runs SearchActivity.startSearch with
 * that entry's keyword, so tapping a chip acts like typing it.
 */
package com.zj.zjyg.activity;

import android.view.View;

import com.zj.zjyg.bean.HotSearchBean;

class HotSearchClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final HotSearchBean bean;

    HotSearchClickListener(SearchActivity activity, HotSearchBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        activity.startSearch(bean.getKeyWord());
    }
}
