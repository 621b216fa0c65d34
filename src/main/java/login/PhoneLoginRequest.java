package login;

import java.util.Map;

import base.BaseRequest;

/**
 * Params tel and code; the phone is echoed back in the response.
 */
public class PhoneLoginRequest extends BaseRequest {

    public String phone;

    public PhoneLoginRequest(Map<String, String> params, String phone) {
        super(params);
        this.phone = phone;
    }
}
