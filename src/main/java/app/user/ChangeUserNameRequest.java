/*
 * Bus event for renaming the user. userName is kept so that the success response can report it.
 */
package app.user;

import java.util.Map;

import base.BaseRequest;

public class ChangeUserNameRequest extends BaseRequest {
    public String userName;

    public ChangeUserNameRequest(Map<String, String> params, String userName){
        super(params);
        this.userName = userName;
    }

    /**
     * Leaves userName null, so a success built from this request reports a null name.
     */
    public ChangeUserNameRequest(Map<String, String> params){
        super(params);
    }
}
