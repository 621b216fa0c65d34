/*
 * Posts a SearchResponse with status 2 and no result list when the search call fails at the Volley
 * level, so results stays null.
 */
package app.search;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class SearchErrorListener implements ApiRequest.ErrorListener {

    final SearchController controller;

    SearchErrorListener(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(VolleyError error) {
        controller.bus.post(new SearchResponse(2));
    }
}
