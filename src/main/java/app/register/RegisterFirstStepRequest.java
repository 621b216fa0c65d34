/*
 * Event carrying the parameters for the REG_STEP2 POST made by RegisterController.
 */
package app.register;

import java.util.Map;

import base.BaseRequest;

public class RegisterFirstStepRequest extends BaseRequest {
    public RegisterFirstStepRequest(Map<String, String> param) {
        super(param);
    }

}
