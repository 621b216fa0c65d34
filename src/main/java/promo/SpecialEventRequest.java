/*
 * Bus event whose params SpecialHandler sends to the SPECIAL endpoint.
 */
package promo;

import java.util.Map;

import base.BaseRequest;

public class SpecialEventRequest extends BaseRequest {

	public SpecialEventRequest(Map<String, String> params) {
		super(params);
	}

}
