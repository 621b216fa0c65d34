/*
 * Turns a successful global search response into the result list. After hiding the loader and
 * passing checkResult, it parses the data string as JSON and decodes its "lists" and "beyondLists"
 * arrays through JsonUtils with Gson type tokens. It then joins the two, "lists" first. A
 * non-empty combined list replaces the list adapter; an empty one, or a JSON parse failure, shows
 * a no-data toast instead.
 */
package com.zj.zjyg.activity;

import com.zj.zjyg.adapter.SearchResultAdapter;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SearchSellerAndGoodsModel;

import app.common.ApiRequest;
import app.common.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GlobalSearchLoadListener implements ApiRequest.SuccessListener<ResultBean> {
    final GlobalSearchResultActivity activity;

    GlobalSearchLoadListener(GlobalSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultBean response) {
        activity.hideLoading();
        // When checkResult fails, this listener does nothing further, and the loader is already
        // hidden.
        if (activity.checkResult(response)) {
            try {
                JSONObject object = new JSONObject(response.getData());
                // Both keys must be present; a missing one throws JSONException, which is
                // logged and reported to the user, leaving the list as it was.
                JSONArray jsonArray = object.getJSONArray("beyondLists");
                List<SearchSellerAndGoodsModel> mListContent = (List<SearchSellerAndGoodsModel>) JsonUtils.fromJson(
                        object.getJSONArray("lists").toString(), new SearchListTypeToken(this).getType());

                List<SearchSellerAndGoodsModel> beyondList = (List<SearchSellerAndGoodsModel>) JsonUtils.fromJson(
                        jsonArray.toString(), new SearchBeyondListTypeToken(this).getType());

                // Example: 3 "lists" entries and 2 "beyondLists" entries give 5 rows, with the 3
                // "lists" entries first.
                List<SearchSellerAndGoodsModel> mList = new ArrayList<SearchSellerAndGoodsModel>();
                mList.addAll(mListContent);
                mList.addAll(beyondList);
                if (mList != null && mList.size() > 0) {
                    // A new adapter is built for each response, so results replace the previous
                    // ones rather than appending to them.
                    SearchResultAdapter adapter = new SearchResultAdapter(activity, mList);
                    activity.resultList.setAdapter(adapter);
                } else {
                    activity.showToast("暂无数据");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                activity.showToast("暂无数据");
            }
        }
    }
}
