/*
 * Holds one stage as Gson reads it from the tour reply: each field is filled from the JSON key
 * named in its @SerializedName, and the getters hand the values back unchanged. There are no
 * setters, so an instance only changes when it is deserialized. Every value but currentStage is
 * kept as text, so dates and distances arrive as the server writes them and any parsing is up to
 * the caller.
 */
package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A stage of the tour. The number is text and matches Results.stageNumber; currentStage marks the
 * stage being ridden now. Serializable, as the stage screens hand the list on in an Intent.
 */
public class Stage implements Serializable {

    /**
     * Kept as text, so matching a stage to its results is a string comparison: "1" and "01" do not
     * match.
     */
    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("locationFrom")
    @Expose
    private String locationFrom;

    @SerializedName("locationTo")
    @Expose
    private String locationTo;

    /**
     * Map image and video fields are links as given; a key missing from the reply leaves its field
     * null.
     */
    @SerializedName("mapImage")
    @Expose
    private String mapImage;

    @SerializedName("videoURL")
    @Expose
    private String videoURL;

    @SerializedName("videoThumbnail")
    @Expose
    private String videoThumbnail;

    /**
     * A primitive boolean, so a stage whose JSON lacks this key reads as false rather than null.
     */
    @SerializedName("currentStage")
    @Expose
    private boolean currentStage;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getDistance() {
        return distance;
    }

    public String getLocationFrom() {
        return locationFrom;
    }

    public String getLocationTo() {
        return locationTo;
    }

    public String getMapImage() {
        return mapImage;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    /**
     * Returns the primitive flag, which is false for every stage the reply did not mark as
     * current.
     */
    public boolean getCurrentStage() {
        return currentStage;
    }
}
