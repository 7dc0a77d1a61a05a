package ae.welrivel.cycling.models;

import java.util.List;

/**
 * The edited post or workout that the server returns after an edit upload: the new title and
 * description, the images it added, and for a workout its time taken and distance as text.
 */
public class EditPostPhoto {

    private String title;
    private String postDescription;
    private List<Photo> photo;
    private String timeTaken;
    private String distance;
    private List<ActivityImage> activityImageUrlList;

    public String getTitle() {
        return title;
    }

    public String getPostDescription() {
        return postDescription;
    }

    public List<Photo> getPhoto() {
        return photo;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getDistance() {
        return distance;
    }

    public List<ActivityImage> getActivityImageUrlList() {
        return activityImageUrlList;
    }
}
