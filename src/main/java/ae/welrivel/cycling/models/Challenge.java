/*
 * Holds one challenge and carries it between screens as a Parcel. writeToParcel writes every field
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two must always change together. Only ongoingChallenge can be changed
 * from outside; every other field is read-only through this class.
 */
package ae.welrivel.cycling.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A challenge: ride a target distance between a start and an end date. Distances are in km.
 * ongoingChallenge is set by the list that shows it. Parcelable, so a screen can hand it on in
 * an Intent or a Bundle.
 */
public class Challenge implements Parcelable {

    private String challengeId;
    private String name;
    private String description;
    private String logourl;
    private String startDate;
    private String endDate;
    private float totalDistance;
    private float targetDistance;
    private float achievedDistance;
    private String maxTimeLimit;
    private String noOfChallengers;
    private int daysLeft;
    private int daysToStart;
    private int challengeTotalDays;
    private boolean isJoined;
    private boolean isUserJoinedChallenge;
    private boolean ongoingChallenge;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public Challenge() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Challenge(Parcel in) {
        challengeId = in.readString();
        name = in.readString();
        description = in.readString();
        logourl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // Three floats follow the six strings; reading a value of another type or in another
        // position would shift every field read after it.
        totalDistance = in.readFloat();
        targetDistance = in.readFloat();
        achievedDistance = in.readFloat();
        maxTimeLimit = in.readString();
        noOfChallengers = in.readString();
        daysLeft = in.readInt();
        daysToStart = in.readInt();
        challengeTotalDays = in.readInt();
        // Each flag comes back from a single byte, and any nonzero byte is true, so the 1 written
        // for true reads as true and 0 reads as false.
        isJoined = in.readByte() != 0;
        isUserJoinedChallenge = in.readByte() != 0;
        ongoingChallenge = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild a Challenge from a
     * Parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            // The array holds only nulls until the caller fills it.
            return new Challenge[size];
        }
    };

    public String getChallengeId() {
        return challengeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public float getTargetDistance() {
        return targetDistance;
    }

    public float getAchievedDistance() {
        return achievedDistance;
    }

    public String getMaxTimeLimit() {
        return maxTimeLimit;
    }

    public String getNoOfChallengers() {
        return noOfChallengers;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public int getDaysToStart() {
        return daysToStart;
    }

    public int getChallengeTotalDays() {
        return challengeTotalDays;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public boolean isUserJoinedChallenge() {
        return isUserJoinedChallenge;
    }

    public boolean isOngoingChallenge() {
        return ongoingChallenge;
    }

    /**
     * The only mutator in the class; the value survives a Parcel round trip because writeToParcel
     * writes it as the last byte.
     */
    public void setOngoingChallenge(boolean ongoingChallenge) {
        this.ongoingChallenge = ongoingChallenge;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the whole layout: six strings, three floats, two strings, three
        // ints, then three bytes. A new field must go into the same position here and in the
        // Parcel constructor.
        parcel.writeString(challengeId);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(logourl);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeFloat(totalDistance);
        parcel.writeFloat(targetDistance);
        parcel.writeFloat(achievedDistance);
        parcel.writeString(maxTimeLimit);
        parcel.writeString(noOfChallengers);
        parcel.writeInt(daysLeft);
        parcel.writeInt(daysToStart);
        parcel.writeInt(challengeTotalDays);
        // Each flag goes out as one byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        parcel.writeByte((byte) (isJoined ? 1 : 0));
        parcel.writeByte((byte) (isUserJoinedChallenge ? 1 : 0));
        parcel.writeByte((byte) (ongoingChallenge ? 1 : 0));
    }
}
