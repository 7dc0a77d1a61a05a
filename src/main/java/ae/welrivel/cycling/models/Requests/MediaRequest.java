/*
 * Wraps one media name string behind a plain getter and setter.
 */
package ae.welrivel.cycling.models.Requests;

public class MediaRequest {
    private String MediaName;

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String mediaName) {
        MediaName = mediaName;
    }
}
