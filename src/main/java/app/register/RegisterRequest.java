/*
 * Event carrying the parameters for the REG_STEP1 registration POST.
 */
package app.register;

import java.util.Map;

import base.BaseRequest;

public class RegisterRequest extends BaseRequest {

    public RegisterRequest(Map<String, String> param) {
        super(param);
    }

}
