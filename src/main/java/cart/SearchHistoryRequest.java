/*
 * Search text that CartManager stores in the search history.
 */
package cart;

import base.BaseRequest;

public class SearchHistoryRequest extends BaseRequest {

	public String content;
	
	public SearchHistoryRequest(String content) {
		this.content = content;
	}

}
