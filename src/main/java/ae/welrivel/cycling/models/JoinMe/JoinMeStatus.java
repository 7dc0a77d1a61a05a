/*
 * Carries two int values, a join-me setting and a join-me status, through plain getters and
 * setters. Both start at 0, and no range is enforced on either.
 */
package ae.welrivel.cycling.models.JoinMe;

public class JoinMeStatus {

    private int joinMeSetting;
    private int joinMeStatus;

    public int getJoinMeSetting() {
        return joinMeSetting;
    }

    public void setJoinMeSetting(int joinMeSetting) {
        this.joinMeSetting = joinMeSetting;
    }

    public int getJoinMeStatus() {
        return joinMeStatus;
    }

    public void setJoinMeStatus(int joinMeStatus) {
        this.joinMeStatus = joinMeStatus;
    }
}
