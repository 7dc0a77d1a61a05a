/*
 * Single-method callback that receives the String url of a clicked image.
 */
package ae.welrivel.cycling.UaeTour.listener;

public interface TourGalleryClickListener {
    void onImageClick(String url);
}
