package address;

import com.android.volley.VolleyError;

import app.common.ApiRequest;

class AddressListErrorCallback implements ApiRequest.ErrorListener {

	final AddressHandler handler;

	AddressListErrorCallback(AddressHandler handler) {
		this.handler = handler;
	}

	/**
	 * Any transport failure posts result 2; the VolleyError itself is not forwarded.
	 */
	@Override
	public void onError(VolleyError error) {
		handler.bus.post(new AddressListResult(2,""));
	}

}
