/*
 * Holds one rider as Gson reads it: every field is text taken from the key in its @SerializedName,
 * and the getters return those values unchanged. The same type fills both Tour's top riders and
 * the all-riders reply. The team field is plain text rather than a Team object, so it carries no
 * country or logo; matching a rider to a Team means comparing strings. Born, height and weight
 * stay as the server writes them, with any parsing left to the caller.
 */
package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rider of the tour with the facts and links the rider screen shows.
 */
public class TopRider {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("photoURL")
    @Expose
    private String photoURL;

    @SerializedName("team")
    @Expose
    private String team;

    @SerializedName("nationality")
    @Expose
    private String nationality;

    @SerializedName("achievement")
    @Expose
    private String achievement;

    /**
     * Any key missing from the reply, such as a rider with no nickname, leaves its field null.
     */
    @SerializedName("nickName")
    @Expose
    private String nickName;

    @SerializedName("discipline")
    @Expose
    private String discipline;

    @SerializedName("riderType")
    @Expose
    private String riderType;

    @SerializedName("born")
    @Expose
    private String born;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("weight")
    @Expose
    private String weight;

    /**
     * The four link fields from here on are stored as given and may each be null, so a screen has
     * to check one before opening it.
     */
    @SerializedName("facebook")
    @Expose
    private String facebook;

    @SerializedName("instagram")
    @Expose
    private String instagram;

    @SerializedName("twitter")
    @Expose
    private String twitter;

    @SerializedName("officialWebsite")
    @Expose
    private String officialWebsite;

    public String getName() {
        return name;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getTeam() {
        return team;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAchievement() {
        return achievement;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDiscipline() {
        return discipline;
    }

    public String getRiderType() {
        return riderType;
    }

    public String getBorn() {
        return born;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getOfficialWebsite() {
        return officialWebsite;
    }
}
