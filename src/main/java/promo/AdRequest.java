/*
 * Bus event whose params SpecialHandler sends to the NEW_INDEX endpoint.
 */
package promo;

import java.util.Map;

import base.BaseRequest;

public class AdRequest extends BaseRequest {

	public AdRequest(Map<String, String> params) {
		super(params);
	}

}
