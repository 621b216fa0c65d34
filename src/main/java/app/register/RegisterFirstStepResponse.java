/*
 * Result event for REG_STEP2: a status code plus the server's message.
 */
package app.register;

import base.BaseResult;

public class RegisterFirstStepResponse extends BaseResult {

    public RegisterFirstStepResponse(int resultStatus, String msg) {
        super(resultStatus, msg);
    }
}
