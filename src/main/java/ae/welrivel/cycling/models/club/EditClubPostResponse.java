package ae.welrivel.cycling.models.club;

import ae.welrivel.cycling.models.ActivityImage;
import java.util.List;

/**
 * The reply to a club post edit upload: the post as it now stands.
 */
public class EditClubPostResponse {

    private int result;
    private EditedClubPost clubPost;

    public int getResult() {
        return result;
    }

    public EditedClubPost getClubPost() {
        return clubPost;
    }

    /**
     * The new title and description and the images the edit added.
     */
    public static class EditedClubPost {
        private String title;
        private String description;
        private List<ActivityImage> uploadedImageUrlList;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public List<ActivityImage> getUploadedImageUrlList() {
            return uploadedImageUrlList;
        }
    }
}
