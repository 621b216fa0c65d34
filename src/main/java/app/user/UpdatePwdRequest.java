/*
 * Bus event for a password change. The size of its params map selects the URL in UserHandler.
 */
package app.user;

import java.util.Map;

import base.BaseRequest;

public class UpdatePwdRequest extends BaseRequest {
    public String password;

    public UpdatePwdRequest(Map<String, String> params, String password){
        super(params);
        this.password = password;
    }
}
