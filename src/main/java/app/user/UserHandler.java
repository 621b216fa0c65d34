/*
 * Receives user-account request events from the bus and sends each one as an ApiRequest on the
 * inherited request queue. Each call gets its own success and error callback, which post results
 * on the bus field. The password call is the only one whose URL depends on the event, through the
 * size of its params map.
 */
package app.user;

import android.content.Context;

import com.squareup.otto.Subscribe;

import app.common.ApiConfig.ApiUrls;
import app.common.ApiRequest;
import app.common.MainThreadBus;
import app.common.ThreadBus;
import base.BaseHandler;

public class UserHandler extends BaseHandler {
    /**
     * The result bus. It is package-private so the app.user callbacks can post to it.
     */
    MainThreadBus bus;

    public UserHandler(MainThreadBus bus, ThreadBus threadBus, Context context){
        super(threadBus, context);
        this.bus = bus;
    }

    @Subscribe
    public void dealFeedBackRequest(FeedbackRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.ADD_MESSAGE,
                new FeedbackCallback(this), new FeedbackErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealChangeUserNameRequest(ChangeUserNameRequest request){
        ApiRequest apiRequest = new ApiRequest(context, 1, ApiUrls.CHANGE_USER_NAME,
                new ChangeUserNameCallback(this, request), new ChangeUserNameErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }

    @Subscribe
    public void dealUpdatePwdRequest(UpdatePwdRequest request){
        String url;
        // More than two params selects CHANGE_LOGIN_PASS, and two or fewer selects CHANGE_PASS.
        // Three entries go to CHANGE_LOGIN_PASS, while two entries or an empty map go to
        // CHANGE_PASS. A null map throws NullPointerException here.
        if(request.params.size()>2){
            url = ApiUrls.CHANGE_LOGIN_PASS;
        }else{
            url = ApiUrls.CHANGE_PASS;
        }

        ApiRequest apiRequest = new ApiRequest(context, 1, url,
                new UpdatePwdCallback(this, request), new UpdatePwdErrorCallback(this), request.params);


        requestQueue.add(apiRequest.request);
    }
}
