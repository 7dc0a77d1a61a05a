package ae.welrivel.cycling.models.Response;

/**
 * The common reply envelope of the backend: a result code (200 on success), a message and, on
 * failure, a reason. The replies that carry data extend it.
 */
public class BaseResponse {
    protected int result;
    private String message;
    private String reason;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }
}
