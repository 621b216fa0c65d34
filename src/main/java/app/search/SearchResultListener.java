/*
 * Parses a successful search reply into a list of SearchModel and posts it as a SearchResponse.
 */
package app.search;

import android.util.Log;

import com.google.gson.Gson;
import com.zj.zjyg.bean.ResultBean;
import com.zj.zjyg.bean.SearchModel;

import app.common.ApiRequest;

import java.util.List;

class SearchResultListener implements ApiRequest.SuccessListener<ResultBean> {

    final SearchController controller;

    SearchResultListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(ResultBean result) {


        // Only result code 200 is parsed; any other code posts status 1 with no list.
        if(result.getResultCode() == 200) {
            Log.d("mytest", "search: " + result.getData());

            Gson gson = new Gson();

            // The data string must be a JSON array; Gson builds an ArrayList through the token's
            // type, and an unparseable string throws instead of posting any response.
            List<SearchModel> models = gson.fromJson(result.getData(), new SearchListTypeToken(this).getType());

            controller.bus.post(new SearchResponse(200, models));
        }
        else{
            controller.bus.post(new SearchResponse(1));
        }
    }
}
