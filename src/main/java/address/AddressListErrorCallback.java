package address;

import network.RequestError;

import app.common.ApiRequest;

class AddressListErrorCallback implements ApiRequest.ErrorListener {

	final AddressHandler handler;

	AddressListErrorCallback(AddressHandler handler) {
		this.handler = handler;
	}

	/**
	 * Any transport failure posts result 2; the RequestError itself is not forwarded.
	 */
	@Override
	public void onError(RequestError error) {
		handler.bus.post(new AddressListResult(2,""));
	}

}
