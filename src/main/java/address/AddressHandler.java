/*
 * Subscribes to address request events and turns each one into an ApiRequest with method code 1,
 * queued on the request queue from BaseHandler. The list request goes to USER_ADDRESS and the add
 * request goes to EDIT_ADDRESS. The paired callbacks get this handler so they can post their
 * results on its bus.
 */
package address;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class AddressHandler extends BaseHandler {

	/**
	 * Main-thread bus that the callbacks read directly, which is why it is package-visible, to
	 * post results.
	 */
	MainThreadBus bus;

	public AddressHandler(MainThreadBus bus, ThreadBus client, Context context) {
		super(client, context);
		this.bus = bus;
	}

	@Subscribe
	public void dealAddressRequest(AddressRequest request) {
		ApiRequest r = new ApiRequest(context, 1, ApiConfig.ApiUrls.USER_ADDRESS, new AddressListCallback(this, request), new AddressListErrorCallback(this), request.params);
		requestQueue.add(r.request);
	}
	
	@Subscribe
	public void dealAddAddressRequest(AddAddressRequest request) {
		ApiRequest r = new ApiRequest(context, 1, ApiConfig.ApiUrls.EDIT_ADDRESS, new AddAddressCallback(this), new AddAddressErrorCallback(this), request.params);
		requestQueue.add(r.request);
	}
	
}
