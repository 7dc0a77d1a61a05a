/*
 * Holds one entry of a sectioned member sequence: a header text, or a Member with approved and
 * admin flags. Flags default to false, and the member and header stay null until set.
 */
package ae.welrivel.cycling.models.club;

import ae.welrivel.cycling.models.Member;

public class SectionedMember {
    private boolean isHeader;
    private boolean isApproved;
    private boolean isAdmin;
    private String header;
    private Member member;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * This overload of setHeader sets only the header flag and leaves the text unchanged.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }
}
