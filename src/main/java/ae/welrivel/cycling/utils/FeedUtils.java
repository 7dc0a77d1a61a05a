/*
 * Flattens feed model image data into ordered lists of URL strings for display. For an activity
 * the map image, when present, comes first at index 0, followed by each activity image URL in list
 * order. Posts contribute only photo URLs, and the RealmList overload leaves out the map image.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.models.ActivityImage;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Photo;

import io.realm.RealmList;

import java.util.ArrayList;

public class FeedUtils {
    public static ArrayList<String> buildImageListForActivity(FeedData data) {
        ArrayList<String> imageList = new ArrayList<>();

        // Errors while reading the map image are caught and logged, so the activity images are
        // still added.
        try {
            if (data.getMapImage() != null) {
                imageList.add(data.getMapImage());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (data.getActivityImages().size() > 0) {
            for (ActivityImage imageModel : data.getActivityImages()) {
                imageList.add(imageModel.getPhotoURL());
            }
        }

        return imageList;
    }

    public static ArrayList<String> buildImageListForPost(FeedData data) {
        ArrayList<String> imageList = new ArrayList<>();
        if (data.getPhotos().size() > 0) {
            for (Photo imageModel : data.getPhotos()) {
                imageList.add(imageModel.getPhotoURL());
            }
        }
        return imageList;
    }

    public static ArrayList<String> buildImageListForActivity(RealmList<ActivityImage> activityImages) {
        ArrayList<String> imageList = new ArrayList<>();
        // An empty list yields an empty result.
        for (ActivityImage imageModel : activityImages) {
            imageList.add(imageModel.getPhotoURL());
        }
        return imageList;
    }
}
