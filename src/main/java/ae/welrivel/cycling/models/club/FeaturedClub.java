package ae.welrivel.cycling.models.club;

/**
 * A club shown in the featured clubs banner, with the current user's membership status.
 */
public class FeaturedClub {

    private int clubId;
    private String name;
    private String profileUrl;
    private String coverUrl;
    private MembershipStatus status;

    public int getClubId() {
        return clubId;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MembershipStatus getStatus() {
        return status;
    }
}
