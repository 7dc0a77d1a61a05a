/*
 * Realm-stored result of a tour availability check, filled by Gson from the JSON keys tourId,
 * tourLogoUrl and isTourAvialable. tourId is the Realm primary key, so each tour id has at most
 * one stored row.
 */
package ae.welrivel.cycling.models.UAETour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class IsTourAvailableResponse extends RealmObject {

    @SerializedName("tourId")
    @Expose
    @PrimaryKey
    private String tourId;

    @SerializedName("tourLogoUrl")
    @Expose
    private String tourLogoUrl;

    @SerializedName("isTourAvialable")
    @Expose
    private Boolean isTourAvialable;

    public Boolean getIsTourAvialable() {
        return isTourAvialable;
    }

    public void setIsTourAvialable(Boolean isTourAvialable) {
        this.isTourAvialable = isTourAvialable;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourLogoUrl() {
        return tourLogoUrl;
    }

    public void setTourLogoUrl(String tourLogoUrl) {
        this.tourLogoUrl = tourLogoUrl;
    }
}
