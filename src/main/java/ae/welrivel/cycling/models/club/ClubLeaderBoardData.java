/*
 * Holds a list of ClubLeaderBoard entries together with a separate userTopClub value. Both are
 * plain fields, not Realm-managed, and stay null until set.
 */
package ae.welrivel.cycling.models.club;

import java.util.List;

public class ClubLeaderBoardData
{
    private ClubLeaderBoardData userTopClub;

    private List<ClubLeaderBoard> clubLeaderBoard;

    public ClubLeaderBoardData getUserTopClub () {
        return userTopClub;
    }

    public void setUserTopClub (ClubLeaderBoardData userTopClub) {
        this.userTopClub = userTopClub;
    }

    public List<ClubLeaderBoard> getClubLeaderBoard () {
        return clubLeaderBoard;
    }

    public void setClubLeaderBoard (List<ClubLeaderBoard> clubLeaderBoard) {
        this.clubLeaderBoard = clubLeaderBoard;
    }

    /**
     * The list is printed through each entry's own toString.
     */
    @Override
    public String toString () {
        return "ClassPojo [userTopClub = " + userTopClub + ", clubLeaderBoard = " + clubLeaderBoard + "]";
    }
}
