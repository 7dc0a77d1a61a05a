/*
 * Holds one period's ride totals and averages as floats, plus month and weekday integers, and can
 * be passed between Android components as a Parcelable. writeToParcel writes the ten fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both methods together.
 * The public no-argument constructor leaves every value at zero for code that fills it through
 * setters.
 */
package ae.welrivel.cycling.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeActivity implements Parcelable {

    private float maxElevation;
    private float averageHeartBeat;
    private float totalCalorie;
    private float totalDistance;
    private float averageCadence;
    /**
     * Month number as given by the caller; no range is checked here.
     */
    private int monthOfYear;
    private float totalTimeTaken;
    private float averagePower;
    private float averageSpeed;
    /**
     * Weekday number, also unchecked; it is the tenth and last value in the parcel.
     */
    private int dayofweek;

    public float getMaxElevation() {
        return maxElevation;
    }

    public void setMaxElevation(float maxElevation) {
        this.maxElevation = maxElevation;
    }

    public float getAverageHeartBeat() {
        return averageHeartBeat;
    }

    public void setAverageHeartBeat(float averageHeartBeat) {
        this.averageHeartBeat = averageHeartBeat;
    }

    public float getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public float getAverageCadence() {
        return averageCadence;
    }

    public void setAverageCadence(float averageCadence) {
        this.averageCadence = averageCadence;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public float getTotalTimeTaken() {
        return totalTimeTaken;
    }

    public void setTotalTimeTaken(float totalTimeTaken) {
        this.totalTimeTaken = totalTimeTaken;
    }

    public float getAveragePower() {
        return averagePower;
    }

    public void setAveragePower(float averagePower) {
        this.averagePower = averagePower;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getDayofweek() {
        return dayofweek;
    }

    public void setDayofweek(int dayofweek) {
        this.dayofweek = dayofweek;
    }
    @Override
    public String toString() {
        // Prints nine fields; dayofweek is not printed, so two records that differ only by weekday
        // print the same.
        return "ClassPojo [maxElevation = " + maxElevation + ", averageHeartBeat = " + averageHeartBeat + ", totalCalorie = " + totalCalorie + ", totalDistance = " + totalDistance + ", averageCadence = " + averageCadence + ", monthOfYear = " + monthOfYear + ", totalTimeTaken = " + totalTimeTaken + ", averagePower = " + averagePower + ", averageSpeed = " + averageSpeed + "]";
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors, which matches the fact that only
        // floats and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // The order here is the wire format, with ints in the sixth and tenth positions; a read
        // that swaps a float and an int reinterprets the four bytes rather than failing.
        parcel.writeFloat(maxElevation);
        parcel.writeFloat(averageHeartBeat);
        parcel.writeFloat(totalCalorie);
        parcel.writeFloat(totalDistance);
        parcel.writeFloat(averageCadence);
        parcel.writeInt(monthOfYear);
        parcel.writeFloat(totalTimeTaken);
        parcel.writeFloat(averagePower);
        parcel.writeFloat(averageSpeed);
        parcel.writeInt(dayofweek);

    }
    public ChallengeActivity(){

    }
    /**
     * Reads field by field in exactly writeToParcel's order; it is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected ChallengeActivity(Parcel in) {

        maxElevation=in.readFloat();
        averageHeartBeat=in.readFloat();
        totalCalorie=in.readFloat();
        totalDistance=in.readFloat();
        averageCadence=in.readFloat();
        monthOfYear=in.readInt();
        totalTimeTaken=in.readFloat();
        averagePower=in.readFloat();
        averageSpeed=in.readFloat();
        dayofweek=in.readInt();

    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ChallengeActivity> CREATOR = new Creator<ChallengeActivity>() {
        @Override
        public ChallengeActivity createFromParcel(Parcel in) {
            return new ChallengeActivity(in);
        }

        @Override
        public ChallengeActivity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for unparcelling typed
            // arrays.
            return new ChallengeActivity[size];
        }
    };



}
