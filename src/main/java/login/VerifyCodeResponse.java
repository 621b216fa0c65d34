package login;

import base.BaseResult;

/**
 * Status 200 when the code was sent.
 */
public class VerifyCodeResponse extends BaseResult {

    public VerifyCodeResponse(int status, String message) {
        super(status, message);
    }
}
