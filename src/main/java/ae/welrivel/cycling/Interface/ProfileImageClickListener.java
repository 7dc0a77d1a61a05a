/*
 * Callback that receives the Media item of a clicked profile image.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.Media;

public interface ProfileImageClickListener {
    void onImageClick(Media media);
}
