/*
 * Whenever the add-address request fails, posts AddAddressResult with result 2 and an empty
 * message on the handler's bus; the VolleyError is dropped.
 */
package address;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class AddAddressErrorCallback implements ApiRequest.ErrorListener {

	final AddressHandler handler;

	AddAddressErrorCallback(AddressHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError(VolleyError error) {
		handler.bus.post(new AddAddressResult(2,""));
	}

}
