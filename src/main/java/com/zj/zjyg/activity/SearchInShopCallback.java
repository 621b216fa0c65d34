/*
 * Success handler for SearchInShopActivity's goods search: it hides loading and, if checkResult
 * passes, parses SearchGoodsItem rows via SearchGoodsTypeToken and binds a SearchGoodsAdapter
 * whose selections go to SearchGoodsItemListener.
 */
package com.zj.zjyg.activity;

import android.util.Log;

import com.zj.zjyg.adapter.SearchGoodsAdapter;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SearchGoodsItem;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.List;

class SearchInShopCallback implements ApiRequest.SuccessListener<ResultBean> {
    final SearchInShopActivity activity;

    SearchInShopCallback(SearchInShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        if (activity.checkResult(response)) {
            Log.d("mytest", "search: " + response.getData());
            List<SearchGoodsItem> dataList = (List) JsonUtils.fromJson(response.getData(), new SearchGoodsTypeToken(this).getType());
            // An empty or null list only toasts; the earlier adapter stays bound, so previous
            // results remain visible.
            if (dataList != null && dataList.size() > 0) {
                activity.searchList.setAdapter(new SearchGoodsAdapter(activity, dataList,
                        new SearchGoodsItemListener(this)));
            } else {
                activity.showToast("无该商品");
            }
        }
    }

}
