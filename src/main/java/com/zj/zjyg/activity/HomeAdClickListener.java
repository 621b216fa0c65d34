/*
 * Turns add and remove taps in the special goods list into cart requests posted on the special
 * events screen's requestManager, an InsertGoodsRequest to add and a DecreaseGoodsRequest to
 * remove.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.adapter.SpecialGoodsAdapter;
import com.zj.zjyg.bean.HomeAdBean;

import cart.DecreaseGoodsRequest;
import cart.InsertGoodsRequest;

class HomeAdClickListener implements SpecialGoodsAdapter.CartChangeListener {

    final SpecialEventsActivity activity;

    HomeAdClickListener(SpecialEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd(HomeAdBean homeAdBean) {
        activity.requestManager.post(new InsertGoodsRequest(homeAdBean));
    }

    @Override
    public void onRemove(HomeAdBean homeAdBean) {
        activity.requestManager.post(new DecreaseGoodsRequest(homeAdBean));
    }
}
