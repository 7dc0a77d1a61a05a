package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The image URLs of a tour's gallery. The gallery screen reads result as a field.
 */
public class TourGalleryResponse {

    @SerializedName("gallery")
    @Expose
    private ArrayList<String> gallery;

    @SerializedName("result")
    @Expose
    public int result;

    public ArrayList<String> getGallery() {
        return gallery;
    }
}
