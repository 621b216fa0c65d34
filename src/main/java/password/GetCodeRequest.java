package password;

import java.util.Map;

import base.BaseRequest;

/**
 * Param tel: asks the server to send a code by SMS.
 */
public class GetCodeRequest extends BaseRequest {

    public GetCodeRequest(Map<String, String> params) {
        super(params);
    }
}
