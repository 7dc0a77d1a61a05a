/*
 * Holds a club's members split into approved and pending lists. Each list stays null until its
 * setter is called, and each getter returns the stored list itself.
 */
package ae.welrivel.cycling.models.club;

import ae.welrivel.cycling.models.Member;

import java.util.List;

public class ClubMemberData {

    private List<Member> approvedRequest;
    private List<Member> pendingRequest;

    public List<Member> getPendingRequest() {
        return pendingRequest;
    }

    public void setPendingRequest(List<Member> pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    public List<Member> getApprovedRequest() {
        return approvedRequest;
    }

    public void setApprovedRequest(List<Member> approvedRequest) {
        this.approvedRequest = approvedRequest;
    }

}
