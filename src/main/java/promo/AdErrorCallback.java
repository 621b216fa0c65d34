/*
 * Whenever the ad-list request fails, posts AdListResult with result 2 and an empty message.
 */
package promo;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class AdErrorCallback implements ApiRequest.ErrorListener {

	final SpecialHandler handler;

	AdErrorCallback(SpecialHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError(VolleyError error) {
		handler.bus.post(new AdListResult(2,""));
	}

}
