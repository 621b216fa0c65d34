package base;

/**
 * A response event posted on a screen's MainThreadBus. status: 200 done, 1 refused by the server
 * (message is the server's), 2 no answer (network failure).
 */
public class BaseResult {

    public int status;

    public String message;

    public BaseResult(int status) {
        this.status = status;
    }

    public BaseResult(int status, String message) {
        this.status = status;
        this.message = message;
    }
}
