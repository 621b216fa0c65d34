/*
 * Event that carries the code-check params to the find-password presenter.
 */
package password;

import java.util.Map;

import base.BaseRequest;

/**
 * Params tel and code.
 */
public class VerifyCodeRequest extends BaseRequest {

    public VerifyCodeRequest(Map<String, String> params) {
        super(params);
    }
}
