/*
 * Parcelable track summary that lets a track's id, name, links, location, two distances, timing
 * and type pass between Android components. writeToParcel writes nine values in a fixed order, and
 * the Parcel constructor reads them back in that same order; CREATOR hands each parcel to that
 * constructor. getTrackType falls back to "1" when no type is stored.
 */
package ae.welrivel.cycling.models.Track;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackDemo implements Parcelable {
    private String trackId;
    private String name;
    private String mapUrl;
    private String videoUrl;
    private String location;
    private double trackDistance;
    private double distanceToTrack;

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read and mixes up the values.
     */
    protected TrackDemo(Parcel in) {
        trackId = in.readString();
        name = in.readString();
        mapUrl = in.readString();
        videoUrl = in.readString();
        location = in.readString();
        trackDistance = in.readDouble();
        distanceToTrack = in.readDouble();
        // timing and trackType are declared further down but still belong to the parcel layout, as
        // its last two strings.
        timing = in.readString();
        trackType = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild TrackDemo objects and arrays from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<TrackDemo> CREATOR = new Creator<TrackDemo>() {
        @Override
        public TrackDemo createFromParcel(Parcel in) {
            return new TrackDemo(in);
        }

        @Override
        public TrackDemo[] newArray(int size) {
            return new TrackDemo[size];
        }
    };

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getTrackDistance() {
        return trackDistance;
    }

    public void setTrackDistance(double trackDistance) {
        this.trackDistance = trackDistance;
    }

    public double getDistanceToTrack() {
        return distanceToTrack;
    }

    public void setDistanceToTrack(double distanceToTrack) {
        this.distanceToTrack = distanceToTrack;
    }

    private String timing;
    private String trackType;


    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getTrackType() {
      // Returns "1" when trackType is null, so callers always get a non-null value; the field
      // itself stays null, and writeToParcel writes that null rather than "1".
      return this.trackType == null? "1": trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        dest.writeString(name);
        dest.writeString(mapUrl);
        dest.writeString(videoUrl);
        dest.writeString(location);
        dest.writeDouble(trackDistance);
        dest.writeDouble(distanceToTrack);
        dest.writeString(timing);
        dest.writeString(trackType);
    }
}
