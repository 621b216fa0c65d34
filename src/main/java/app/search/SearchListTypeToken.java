/*
 * Subclassing TypeToken captures the generic type ArrayList<SearchModel> so Gson can parse the
 * search data into that list.
 */
package app.search;

import com.google.gson.reflect.TypeToken;
import com.zj.zjyg.bean.SearchModel;

import java.util.ArrayList;

class SearchListTypeToken extends TypeToken<ArrayList<SearchModel>> {
    final SearchResultListener resultListener;

    SearchListTypeToken(SearchResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
