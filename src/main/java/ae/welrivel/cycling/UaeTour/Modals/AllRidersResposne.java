package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The reply with all riders of a tour.
 */
public class AllRidersResposne {

    @SerializedName("riders")
    @Expose
    private ArrayList<TopRider> riders;

    public ArrayList<TopRider> getRiders() {
        return riders;
    }
}
