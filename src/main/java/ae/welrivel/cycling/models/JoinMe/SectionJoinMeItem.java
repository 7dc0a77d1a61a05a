/*
 * Holds a header string, an isHeader flag and a JoinMeItem member as three independent fields.
 * Nothing ties the flag to which of the other two fields is set.
 */
package ae.welrivel.cycling.models.JoinMe;

public class SectionJoinMeItem {

    private String header;
    private boolean isHeader;
    private JoinMeItem member;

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
     * This overload of setHeader sets the isHeader flag, not the header text, so setHeader(true)
     * leaves header unchanged.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public JoinMeItem getMember() {
        return member;
    }

    public void setMember(JoinMeItem member) {
        this.member = member;
    }
}
