/*
 * Plain holder for one facility's name and link; getFacilityUrl and setFacilityUrl read and write
 * the faciltyUrl field, and both values stay null until set.
 */
package ae.welrivel.cycling.models.Track;

public class Facilities{
    private String facilityName;

    private String faciltyUrl;

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityUrl() {
        return faciltyUrl;
    }

    public void setFacilityUrl(String faciltyUrl) {
        this.faciltyUrl = faciltyUrl;
    }
}
