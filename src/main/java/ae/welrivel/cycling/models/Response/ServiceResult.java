package ae.welrivel.cycling.models.Response;

/**
 * Reply of the calls that only report an outcome: a result code (200 on success) and a message.
 */
public class ServiceResult {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
