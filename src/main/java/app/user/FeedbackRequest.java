/*
 * Bus event carrying the parameters for the feedback call.
 */
package app.user;

import java.util.Map;

import base.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public FeedbackRequest(Map<String, String> params){
        super(params);
    }
}
