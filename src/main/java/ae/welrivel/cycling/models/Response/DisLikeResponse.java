/*
 * Exposes a result code, message and reason through getters only; nothing in the class assigns the
 * fields, so the defaults are 0 and null.
 */
package ae.welrivel.cycling.models.Response;

public class DisLikeResponse {
    private int result;
    private String message, reason;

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
