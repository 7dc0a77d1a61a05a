package ae.welrivel.cycling.UaeTour.Modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A jersey of the tour: its name, the category it is awarded for and its image.
 */
public class TourJersey {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("imageURl")
    @Expose
    private String imageURl;

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getImageURl() {
        return imageURl;
    }
}
