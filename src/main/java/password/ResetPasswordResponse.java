package password;

import base.BaseResult;

/**
 * Status 200 when the password was set.
 */
public class ResetPasswordResponse extends BaseResult {

    public ResetPasswordResponse(int status, String message) {
        super(status, message);
    }
}
