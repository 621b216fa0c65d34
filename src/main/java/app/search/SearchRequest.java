/*
 * Event holding the parameters posted to the SEARCH endpoint.
 */
package app.search;

import java.util.Map;

import base.BaseRequest;

public class SearchRequest extends BaseRequest {
    public SearchRequest(Map<String, String> param) {
        super(param);
    }
}
