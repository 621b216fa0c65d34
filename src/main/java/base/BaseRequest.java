package base;

import java.util.Map;

/**
 * A request event posted on a screen's ThreadBus; params are the form fields of the call.
 */
public class BaseRequest {

    public Map<String, String> params;

    public BaseRequest() {
    }

    public BaseRequest(Map<String, String> params) {
        this.params = params;
    }
}
