/*
 * Holds one entry of a sectioned challenge sequence: either a header with its text, or a Challenge
 * with joined, upcoming and ongoing flags. All flags default to false.
 */
package ae.welrivel.cycling.models.club;

import ae.welrivel.cycling.models.Challenge;

public class SectionedChallenge {
    private boolean isHeader;
    private boolean isUpComing;
    private boolean isJoined;
    private boolean isOnGoing;
    private String header;
    private Challenge challenge;

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Sets only the flag. The text is set separately through setHeader(String), so a header entry
     * needs both calls.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public boolean isOnGoing() {
        return isOnGoing;
    }

    public void setOnGoing(boolean onGoing) {
        isOnGoing = onGoing;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public void setChallenge(Challenge challenge) {
        this.challenge = challenge;
    }

    public boolean isUpComing() {
        return isUpComing;
    }

    public void setUpComing(boolean upComing) {
        isUpComing = upComing;
    }
}
