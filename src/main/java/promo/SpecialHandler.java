/*
 * Subscribes to special-event and ad requests and turns each one into an ApiRequest with method
 * code 0 on the request queue from BaseHandler. SpecialEventRequest goes to SPECIAL and AdRequest
 * goes to NEW_INDEX. Each callback gets this handler so it can post its result on the
 * package-visible bus.
 */
package promo;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class SpecialHandler extends BaseHandler {

	MainThreadBus bus;

	public SpecialHandler(MainThreadBus bus, ThreadBus client, Context context) {
		super(client, context);
		this.bus = bus;
	}

	@Subscribe
	public void dealSpecialEventRequest(SpecialEventRequest request) {
		ApiRequest r = new ApiRequest(context, 0, ApiConfig.ApiUrls.SPECIAL, new SpecialEventCallback(this), new SpecialEventErrorCallback(this), request.params);
		requestQueue.add(r.request);
	}
	
	@Subscribe
	public void dealADRequest(AdRequest request) {
		ApiRequest r = new ApiRequest(context, 0, ApiConfig.ApiUrls.NEW_INDEX, new AdListCallback(this), new AdErrorCallback(this), request.params);
		requestQueue.add(r.request);
	}
	
}
