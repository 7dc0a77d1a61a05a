/*
 * Collects the data for creating a club: owner ID, name, description, photo and cover strings, a
 * location label and its coordinates. Each field is set and read through its own accessor with no
 * checks, so the caller must fill any required values before the request is used.
 */
package ae.welrivel.cycling.models.Requests;

public class CreateClubRequest {
    private String OwnerId;
    private String Name;
    private String Description;
    private String clubprofilephoto;
    private String clubprofilecover;
    private String Location;
    /**
     * Latitude and longitude are boxed Doubles, so they stay null until set; unboxing either into
     * a double while it is null throws a NullPointerException.
     */
    private Double Latitude;
    private Double Longitude;

    public String getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(String ownerId) {
        OwnerId = ownerId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getClubprofilephoto() {
        return clubprofilephoto;
    }

    public void setClubprofilephoto(String clubprofilephoto) {
        this.clubprofilephoto = clubprofilephoto;
    }

    public String getClubprofilecover() {
        return clubprofilecover;
    }

    public void setClubprofilecover(String clubprofilecover) {
        this.clubprofilecover = clubprofilecover;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }
}
