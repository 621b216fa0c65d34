/*
 * When the special-event request fails, posts SpecialEventResult with result 2 and an empty
 * message; the VolleyError is dropped.
 */
package promo;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class SpecialEventErrorCallback implements ApiRequest.ErrorListener {

	final SpecialHandler handler;

	SpecialEventErrorCallback(SpecialHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError(VolleyError error) {
		handler.bus.post(new SpecialEventResult(2,""));
	}

}
