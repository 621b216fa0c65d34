package login;

import java.util.Map;

import base.BaseRequest;

/**
 * Param tel: asks the server to send a login code by SMS.
 */
public class VerifyCodeRequest extends BaseRequest {

    public VerifyCodeRequest(Map<String, String> params) {
        super(params);
    }
}
