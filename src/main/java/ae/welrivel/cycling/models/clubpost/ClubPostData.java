/*
 * Pairs a list of club posts with a count stored on its own; nothing makes clubpostCount equal the
 * list's size, and a list that is never set stays null.
 */
package ae.welrivel.cycling.models.clubpost;

import java.util.List;

public class ClubPostData {
    private int clubpostCount;
    private List<ClubPost> clubPosts;

    public int getClubpostCount() {
        return clubpostCount;
    }

    public void setClubpostCount(int clubpostCount) {
        this.clubpostCount = clubpostCount;
    }

    public List<ClubPost> getClubPosts() {
        return clubPosts;
    }

    public void setClubPosts(List<ClubPost> clubPosts) {
        this.clubPosts = clubPosts;
    }
}
