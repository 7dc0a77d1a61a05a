package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A rider's place in a stage: position and stage number are numbers as text, time is shown as
 * given. Serializable, as the stage screens hand the list on in an Intent.
 */
public class Results implements Serializable {

    @SerializedName("stageNumber")
    @Expose
    private String stageNumber;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("riderName")
    @Expose
    private String riderName;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    @SerializedName("time")
    @Expose
    private String time;

    public String getStageNumber() {
        return stageNumber;
    }

    public String getPosition() {
        return position;
    }

    public String getRiderName() {
        return riderName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTime() {
        return time;
    }
}
