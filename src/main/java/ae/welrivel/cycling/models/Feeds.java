/*
 * Realm-persisted record of a feed poster's display name, location and profile photo URL, together
 * with an attached Media object and an amILiking flag.
 */
package ae.welrivel.cycling.models;

import io.realm.RealmObject;

public class Feeds extends RealmObject {

    private String location;

    private Media userMediaDetails;

    /**
     * A boxed Boolean, so null stays distinct from false, unlike the primitive flag in FeedData.
     */
    private Boolean amILiking;

    public Boolean getAmILiking() {
        return amILiking;
    }

    public void setAmILiking(Boolean amILiking) {
        this.amILiking = amILiking;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
    private String profilePhotoUrl;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public Media getUserMediaDetails() {
        return userMediaDetails;
    }

    public void setUserMediaDetails(Media userMediaDetails) {
        this.userMediaDetails = userMediaDetails;
    }




}
