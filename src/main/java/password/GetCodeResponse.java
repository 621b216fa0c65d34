package password;

import base.BaseResult;

/**
 * Status 200 when the code was sent.
 */
public class GetCodeResponse extends BaseResult {

    public GetCodeResponse(int status, String message) {
        super(status, message);
    }
}
