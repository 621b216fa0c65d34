/*
 * Receives map POI search results for the search place screen and hides its progress dialog. It
 * then shows the places in a PoiAdapter, which is created and attached to the result list the
 * first time results arrive.
 */
package com.zj.zjyg.activity;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zj.zjyg.adapter.PoiAdapter;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {

    final SearchPlaceActivity activity;

    PoiSearchResultListener(SearchPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        activity.dismissProgressDialog();
        // A code of 0 counts as success, and any other code is reported as a network problem.
        if (i == 0) {
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                activity.poiItems = poiResult.getPois();
                // Later searches reuse the same adapter and only replace its items.
                if (activity.adapter == null) {
                    activity.adapter = new PoiAdapter(activity);
                    activity.resultList.setAdapter(activity.adapter);
                }
                activity.adapter.setItems(activity.poiItems);
            } else {
                activity.showToast("没有相关数据");
            }
        } else {
            activity.showToast("请检查网络连接");
        }
    }
}
