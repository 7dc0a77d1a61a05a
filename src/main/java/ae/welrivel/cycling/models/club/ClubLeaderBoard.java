/*
 * Persists one club's leaderboard entry as a Realm object: club identity, image URLs, rank, member
 * and activity counts, total distance and membership status. Each public getter and setter goes
 * through the matching realmGet$/realmSet$ method rather than the field itself. When Realm hands
 * out a managed proxy subclass, the proxy's overrides of those methods then read and write the
 * database. Membership status is kept as a numeric string and converted to and from
 * MembershipStatus by getMembershipStatus and setMembershipStatus.
 */
package ae.welrivel.cycling.models.club;

import io.realm.ClubLeaderBoardRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ClubLeaderBoard extends RealmObject implements ClubLeaderBoardRealmProxyInterface {

    /**
     * Backing fields used while the object is unmanaged; a managed proxy serves the same values
     * through its accessor overrides instead.
     */
    private String clubId;
    private String clubName;
    private String coverUrl;
    /**
     * Normally holds a code from "0" to "5" written by setMembershipStatus, but
     * realmSet$membershipStatus accepts any string.
     */
    private String membershipStatus;

    /**
     * Realm creates managed instances as proxy subclasses, and for those the object context is
     * injected here before any accessor runs. A plain instance skips this and uses its own fields.
     */
    public ClubLeaderBoard() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Maps the stored code back to the enum. A code outside "0" to "5", for example "7", yields
     * notJoined rather than failing.
     */
    public MembershipStatus getMembershipStatus() {
        MembershipStatus status;
        // A null stored code is switched on as "null" and falls through to the default.
        switch (String.valueOf(realmGet$membershipStatus())) {
            case "0":
                status = MembershipStatus.notJoined;
                break;
            case "1":
                status = MembershipStatus.pending;
                break;
            case "2":
                status = MembershipStatus.accepted;
                break;
            case "3":
                status = MembershipStatus.rejected;
                break;
            case "4":
                status = MembershipStatus.blocked;
                break;
            case "5":
                status = MembershipStatus.deleted;
                break;
            default:
                status = MembershipStatus.notJoined;
        }
        return status;
    }

    /**
     * The code is the constant's ordinal, so blocked (ordinal 4) is stored as "4" and read back as
     * blocked. Reordering the enum constants would change the codes and misread rows already
     * stored. A null argument throws NullPointerException from ordinal().
     */
    public void setMembershipStatus(MembershipStatus membershipStatus) {
        // Stored as the numeric code that getMembershipStatus() reads back
        realmSet$membershipStatus(String.valueOf(membershipStatus.ordinal()));
    }

    public int getRank() {
        return realmGet$rank();
    }

    public void setRank(int rank) {
        realmSet$rank(rank);
    }

    /**
     * Persisted like the other fields even though it is declared among the accessors; it is
     * reached only through realmGet$rank and realmSet$rank.
     */
    private int rank;

    private String profileUrl;
    private int noOfMembers;
    private String ownerId;
    private float totalDistance;
    private int noOfActivities;

    public String getClubId () {
        return realmGet$clubId();
    }

    public void setClubId (String clubId) {
        realmSet$clubId(clubId);
    }

    public String getCoverUrl () {
        return realmGet$coverUrl();
    }

    public void setCoverUrl (String coverUrl) {
        realmSet$coverUrl(coverUrl);
    }

    public String getProfileUrl () {
        return realmGet$profileUrl();
    }

    public void setProfileUrl (String profileUrl) {
        realmSet$profileUrl(profileUrl);
    }

    public int getNoOfMembers () {
        return realmGet$noOfMembers();
    }

    public void setNoOfMembers (int noOfMembers) {
        realmSet$noOfMembers(noOfMembers);
    }

    public String getOwnerId () {
        return realmGet$ownerId();
    }

    public void setOwnerId (String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public float getTotalDistance () {
        return realmGet$totalDistance();
    }

    public void setTotalDistance (float totalDistance) {
        realmSet$totalDistance(totalDistance);
    }

    public int getNoOfActivities () {
        return realmGet$noOfActivities();
    }

    public void setNoOfActivities (int noOfActivities) {
        realmSet$noOfActivities(noOfActivities);
    }

    public String getClubName () {
        return realmGet$clubName();
    }

    public void setClubName (String clubName) {
        realmSet$clubName(clubName);
    }

    /**
     * Lists every persisted field except membershipStatus. Each value is read through its
     * realmGet$ accessor so that a managed proxy reports the stored values.
     */
    @Override
    public String toString () {
        return "ClassPojo [rank = " + realmGet$rank() + ", clubId = " + realmGet$clubId() + ", coverUrl = " + realmGet$coverUrl() + ", profileUrl = " + realmGet$profileUrl() + ", noOfMembers = " + realmGet$noOfMembers() + ", ownerId = " + realmGet$ownerId() + ", totalDistance = " + realmGet$totalDistance() + ", noOfActivities = " + realmGet$noOfActivities() + ", clubName = " + realmGet$clubName() + "]";
    }

    /**
     * These implement the proxy interface for unmanaged use: each realmGet$ returns its field and
     * each realmSet$ assigns it, with no conversion or checks. A managed proxy overrides them,
     * which is why the public accessors must call these rather than the fields.
     */
    @Override
    public String realmGet$clubId() {
        return this.clubId;
    }

    @Override
    public String realmGet$clubName() {
        return this.clubName;
    }

    @Override
    public String realmGet$coverUrl() {
        return this.coverUrl;
    }

    @Override
    public String realmGet$membershipStatus() {
        return this.membershipStatus;
    }

    @Override
    public int realmGet$noOfActivities() {
        return this.noOfActivities;
    }

    @Override
    public int realmGet$noOfMembers() {
        return this.noOfMembers;
    }

    @Override
    public String realmGet$ownerId() {
        return this.ownerId;
    }

    @Override
    public String realmGet$profileUrl() {
        return this.profileUrl;
    }

    @Override
    public int realmGet$rank() {
        return this.rank;
    }

    @Override
    public float realmGet$totalDistance() {
        return this.totalDistance;
    }

    @Override
    public void realmSet$clubId(String value) {
        this.clubId = value;
    }

    @Override
    public void realmSet$clubName(String value) {
        this.clubName = value;
    }

    @Override
    public void realmSet$coverUrl(String value) {
        this.coverUrl = value;
    }

    @Override
    public void realmSet$membershipStatus(String value) {
        this.membershipStatus = value;
    }

    @Override
    public void realmSet$noOfActivities(int value) {
        this.noOfActivities = value;
    }

    @Override
    public void realmSet$noOfMembers(int value) {
        this.noOfMembers = value;
    }

    @Override
    public void realmSet$ownerId(String value) {
        this.ownerId = value;
    }

    @Override
    public void realmSet$profileUrl(String value) {
        this.profileUrl = value;
    }

    @Override
    public void realmSet$rank(int value) {
        this.rank = value;
    }

    @Override
    public void realmSet$totalDistance(float value) {
        this.totalDistance = value;
    }
}
