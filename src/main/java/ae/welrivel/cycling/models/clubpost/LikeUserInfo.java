package ae.welrivel.cycling.models.clubpost;

/**
 * A user who liked a club post.
 */
public class LikeUserInfo {

    private int id;
    private String name;
    private String profileUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }
}
