package password;

import java.util.Map;

import base.BaseRequest;

/**
 * Params token (from the checked code) and newPass (encoded).
 */
public class ResetPasswordRequest extends BaseRequest {

    public ResetPasswordRequest(Map<String, String> params) {
        super(params);
    }
}
