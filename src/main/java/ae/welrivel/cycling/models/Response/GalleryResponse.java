/*
 * Adds the user's gallery images, each a GalleryItem under mediaList, to the envelope's result
 * code, message and failure reason.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.profile.GalleryItem;

import java.util.List;

/**
 * Reply of the media gallery calls.
 */
public class GalleryResponse extends BaseResponse {
    private List<GalleryItem> mediaList;

    public List<GalleryItem> getMediaList() {
        return mediaList;
    }
}
