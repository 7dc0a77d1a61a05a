package ae.welrivel.cycling.models;

/**
 * The reply to a track feedback or app review upload.
 */
public class TrackFeedBackResponse {

    private int result;

    public int getResult() {
        return result;
    }
}
