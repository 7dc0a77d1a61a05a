/*
 * Exposes a result code, a message and a like ID through getters only, none of which the class
 * itself assigns.
 */
package ae.welrivel.cycling.models.Response;

public class LikeResponse {
    private int result;
    private String message;
    private String likeId;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getLikeId() {
        return likeId;
    }

}
