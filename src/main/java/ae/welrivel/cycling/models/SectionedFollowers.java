package ae.welrivel.cycling.models;

/**
 * A row of the followers list: either a section header with its title or one follower.
 */
public class SectionedFollowers {

    private String header;
    private boolean isHeader;
    private ViewFollowers followers;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean getIsHeader() {
        return isHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public ViewFollowers getFollowers() {
        return followers;
    }

    public void setFollowers(ViewFollowers followers) {
        this.followers = followers;
    }
}
