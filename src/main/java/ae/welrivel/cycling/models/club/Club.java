/*
 * Club record that Realm can store and Android can pass as a Parcelable, holding profile details,
 * counts, owner, privacy, admin flag, status and membership. Membership is kept as a numeric
 * string: setMembershipStatus and setMembershipStatusString write it, and getMembershipStatus
 * turns it into a MembershipStatus value. writeToParcel and the Parcel constructor share one fixed
 * field order, with "-1" marking a missing membership status. The empty constructor serves Realm
 * and plain creation.
 */
package ae.welrivel.cycling.models.club;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class Club extends RealmObject implements Parcelable {
    private float totalClubDistance;
    private String description;
    private int rank;
    /**
     * Numeric code held as text; only getMembershipStatus turns it into the enum.
     */
    private String membershipStatus;
    private int privacy;
    private boolean isAdmin;
    private String distance;

    private String clubId;

    private int status;

    public float getTotalClubDistance() {
        return totalClubDistance;
    }

    public void setTotalClubDistance(float totalClubDistance) {
        this.totalClubDistance = totalClubDistance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Null, or any code outside "0" to "5", yields notJoined, so for example "7" or "-1" reads the
     * same as "0".
     */
    public MembershipStatus getMembershipStatus() {
        if (membershipStatus == null) {
            return MembershipStatus.notJoined;
        }
        switch (membershipStatus) {
            case "0":
                return MembershipStatus.notJoined;
            case "1":
                return MembershipStatus.pending;
            case "2":
                return MembershipStatus.accepted;
            case "3":
                return MembershipStatus.rejected;
            case "4":
                return MembershipStatus.blocked;
            case "5":
                return MembershipStatus.deleted;
            default:
                return MembershipStatus.notJoined;
        }
    }

    /**
     * Stores the raw code unchecked; an unknown value is kept as it is and later read back as
     * notJoined.
     */
    public void setMembershipStatusString(String membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    /**
     * Stores the ordinal as the numeric code that getMembershipStatus maps back to the enum value.
     */
    public void setMembershipStatus(MembershipStatus membershipStatus) {
        // Throws NullPointerException when passed null, because ordinal() is called on the
        // argument.
        this.membershipStatus = String.valueOf(membershipStatus.ordinal());
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getNoOfActivities() {
        return noOfActivities;
    }

    public void setNoOfActivities(int noOfActivities) {
        this.noOfActivities = noOfActivities;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    private String ownerId;
    private int noOfActivities;
    private String coverUrl;


    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    private String profileUrl;


    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }


    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private int noOfMembers;

    public int getNoOfMembers() {
        return noOfMembers;
    }

    public void setNoOfMembers(int noOfMembers) {
        this.noOfMembers = noOfMembers;
    }

    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private GeoLocation geoLocation;

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists only some fields; rank, privacy, membership, owner, status and the other counts
        // are left out.
        return "ClassPojo [distance = " + distance + ", clubId = " + clubId + ", profileUrl = " + profileUrl + ", location = " + location + ", noOfMembers = " + noOfMembers + ", name = " + name + ", geoLocation = " + geoLocation + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distance);
        dest.writeString(this.clubId);
        dest.writeString(this.profileUrl);
        dest.writeString(this.location);
        dest.writeInt(this.noOfMembers);
        dest.writeString(this.name);
        dest.writeParcelable(this.geoLocation, flags);
        dest.writeString(this.ownerId);
        dest.writeInt(this.noOfActivities);
        dest.writeString(this.coverUrl);
        dest.writeString(this.description);
        dest.writeInt(this.rank);
        // A null status is written as "-1" so that a non-null string always goes into the parcel;
        // the constructor turns "-1" back into null.
        dest.writeString(this.membershipStatus == null ? "-1" : this.membershipStatus.toString());
        dest.writeInt(this.privacy);
        // The boolean is written as one byte, 1 for true and 0 for false, to match the readByte in
        // the constructor.
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
    }

    /**
     * Realm needs a no-argument constructor to create instances.
     */
    public Club() {
    }

    protected Club(Parcel in) {
        this.distance = in.readString();
        this.clubId = in.readString();
        this.profileUrl = in.readString();
        this.location = in.readString();
        this.noOfMembers = in.readInt();
        this.name = in.readString();
        // Uses GeoLocation's class loader so the nested Parcelable's class can be found when the
        // parcel is read.
        this.geoLocation = in.readParcelable(GeoLocation.class.getClassLoader());
        this.ownerId = in.readString();
        this.noOfActivities = in.readInt();
        this.coverUrl = in.readString();
        this.description = in.readString();
        this.rank = in.readInt();
        String membershipStatusString = in.readString();
        // Undoes the "-1" marker: "-1" becomes null and any other code is kept. A status set to
        // "-1" through setMembershipStatusString also comes back as null, which still reads as
        // notJoined.
        this.membershipStatus = membershipStatusString.equals("-1")?null: String.valueOf(membershipStatusString);
        this.privacy = in.readInt();
        // Any nonzero byte counts as admin.
        this.isAdmin = in.readByte() != 0;
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flag is 0.
        return 0;
    }

    /**
     * Rebuilds Club objects and arrays from parcels through the protected constructor.
     */
    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel source) {
            return new Club(source);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };
}
