/*
 * Outcome event: 200 for success, 1 for server rejection, 2 for request failure.
 */
package app.user;

import base.BaseResult;

public class FeedbackResponse extends BaseResult {
    public FeedbackResponse(int code, String message){
        super(code, message);
    }
}
