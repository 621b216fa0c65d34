/*
 * Search result event; results is filled only by the two-argument constructor, which the success
 * path uses with status 200.
 */
package app.search;

import com.zj.zjyg.bean.SearchModel;

import java.util.List;

import base.BaseResult;

public class SearchResponse extends BaseResult {

    public List<SearchModel> results;

    public SearchResponse(int resultStatus, List<SearchModel> results) {
        super(resultStatus);
        this.results = results;
    }

    public SearchResponse(int resultStatus) {
        super(resultStatus);
    }
}
