/*
 * Turns a LaunchImageRequest received through Otto into an ApiRequest for the STARTUP_IMG URL and
 * adds it to the inherited request queue. LaunchImageCallback and LaunchImageErrorCallback receive
 * the outcome and post results on the bus field.
 */
package app.launch;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class LaunchImageHandler extends BaseHandler {
    /**
     * The callbacks post their events to this bus. It is package-private, so those callbacks must
     * stay in app.launch.
     */
    MainThreadBus bus;

    public LaunchImageHandler(MainThreadBus bus, ThreadBus threadBus, Context context){
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealLaunchImageRequest(LaunchImageRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 0, ApiConfig.ApiUrls.STARTUP_IMG,
                new LaunchImageCallback(this, request), new LaunchImageErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }
}
