/*
 * Event carrying the form parameters for the code-check POST that RegisterController handles.
 */
package app.register;

import java.util.Map;

import base.BaseRequest;

public class CheckCodeRequest extends BaseRequest {
    public CheckCodeRequest(Map<String, String> param) {
        super(param);
    }
}
