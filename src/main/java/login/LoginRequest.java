package login;

import java.util.Map;

import base.BaseRequest;

/**
 * Params userName and password (encoded).
 */
public class LoginRequest extends BaseRequest {

    public LoginRequest(Map<String, String> params) {
        super(params);
    }
}
