/*
 * Groups challenges into three lists: joined ongoing, not-joined ongoing and upcoming. Each list
 * is stored and returned by reference, with no copying or filtering, and stays null until its
 * setter runs. Callers therefore see each other's changes to a list and must handle a missing
 * list.
 */
package ae.welrivel.cycling.models.club;

import ae.welrivel.cycling.models.Challenge;

import java.util.List;

public class ChallengeData {
    private List<Challenge> joinedOngoingChallenges;
    private List<Challenge> notJoinedOngoingChallenges;
    private List<Challenge> upcomingChallenges;

    public List<Challenge> getJoinedOngoingChallenges() {
        return joinedOngoingChallenges;
    }

    public void setJoinedOngoingChallenges(List<Challenge> joinedOngoingChallenges) {
        this.joinedOngoingChallenges = joinedOngoingChallenges;
    }

    public List<Challenge> getNotJoinedOngoingChallenges() {
        return notJoinedOngoingChallenges;
    }

    public void setNotJoinedOngoingChallenges(List<Challenge> notJoinedOngoingChallenges) {
        this.notJoinedOngoingChallenges = notJoinedOngoingChallenges;
    }

    public List<Challenge> getUpcomingChallenges() {
        return upcomingChallenges;
    }

    public void setUpcomingChallenges(List<Challenge> upcomingChallenges) {
        this.upcomingChallenges = upcomingChallenges;
    }
}
