package ae.welrivel.cycling.models.JoinMe;

/**
 * The current user's join-me setting: 0 off, 1 on.
 */
public class MyJoinMeStatus {

    private int result;
    private int resultData;

    public int getResult() {
        return result;
    }

    public int getResultData() {
        return resultData;
    }
}
