package ae.welrivel.cycling.models.JoinMe;

/**
 * A rider's join-me setting and the current user's join request state towards that rider.
 */
public class JoinMeStatusResponse {

    private JoinMeStatus resultData;

    public JoinMeStatus getResultData() {
        return resultData;
    }
}
