/*
 * Outcome of a password change. password is set only on code 200.
 */
package app.user;

import base.BaseResult;

public class UpdatePwdResponse extends BaseResult {
    public String password;

    public UpdatePwdResponse(int code, String message, String password){
        super(code, message);
        this.password = password;
    }

    public UpdatePwdResponse(int code, String message){
        super(code, message);
    }
}
