/*
 * Holds the whole tour reply as Gson builds it: text fields for the name, dates and links, and six
 * lists that Gson fills with String, Stage, TourJersey, Team, TopRider and Results objects, going
 * by the element type declared on each ArrayList. The getters return the lists themselves rather
 * than copies, so a caller that edits one changes what every other holder of this Tour sees.
 * Results are tied to stages only by matching stage-number text, not by object references.
 */
package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A cycling tour: its name, dates and links, and its gallery, stages, jerseys, teams, top riders
 * and standings. Dates are ISO text; facebookURL is the page name after facebook.com/.
 */
public class Tour {

    @SerializedName("tourName")
    @Expose
    private String tourName;

    @SerializedName("logoURL")
    @Expose
    private String logoURL;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    /**
     * Both facebook and facebookURL are read; only facebookURL is described as a page name, and
     * the two keys are filled independently.
     */
    @SerializedName("facebook")
    @Expose
    private String facebook;

    @SerializedName("facebookURL")
    @Expose
    private String facebookURL;

    @SerializedName("instagram")
    @Expose
    private String instagram;

    @SerializedName("twitter")
    @Expose
    private String twitter;

    @SerializedName("website")
    @Expose
    private String website;

    @SerializedName("liveYoutubeLink")
    @Expose
    private String liveYoutubeLink;

    /**
     * Image URLs as plain strings, the same shape TourGalleryResponse carries in its own gallery
     * list.
     */
    @SerializedName("gallery")
    @Expose
    private ArrayList<String> gallery;

    @SerializedName("stages")
    @Expose
    private ArrayList<Stage> stages;

    @SerializedName("jerseys")
    @Expose
    private ArrayList<TourJersey> jerseys;

    @SerializedName("teams")
    @Expose
    private ArrayList<Team> teams;

    @SerializedName("topRiders")
    @Expose
    private ArrayList<TopRider> topRiders;

    /**
     * One flat list: each entry names its stage by stageNumber, so the rows for a single stage
     * come from filtering on that text.
     */
    @SerializedName("results")
    @Expose
    private ArrayList<Results> results;

    public String getTourName() {
        return tourName;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWebsite() {
        return website;
    }

    public String getLiveYoutubeLink() {
        return liveYoutubeLink;
    }

    /**
     * Null, not empty, when the reply has no gallery key; the same holds for every list getter
     * below.
     */
    public ArrayList<String> getGallery() {
        return gallery;
    }

    /**
     * Stage and ArrayList are both Serializable, so this list can be put into an Intent as a
     * whole.
     */
    public ArrayList<Stage> getStages() {
        return stages;
    }

    public ArrayList<TourJersey> getJerseys() {
        return jerseys;
    }

    public ArrayList<Team> getTeams() {
        return teams;
    }

    public ArrayList<TopRider> getTopRiders() {
        return topRiders;
    }

    public ArrayList<Results> getResults() {
        return results;
    }
}
