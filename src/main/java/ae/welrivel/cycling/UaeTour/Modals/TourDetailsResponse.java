package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply with the details of a tour. Gson fills it by the serialized names.
 */
public class TourDetailsResponse {

    @SerializedName("result")
    @Expose
    private int result;

    @SerializedName("tour")
    @Expose
    private Tour tour;

    public int getResult() {
        return result;
    }

    public Tour getTour() {
        return tour;
    }
}
