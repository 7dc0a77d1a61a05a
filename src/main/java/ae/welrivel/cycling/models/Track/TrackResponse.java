/*
 * Pairs a result code with a single Track; it stands apart from BaseResponse, so it has no
 * message.
 */
package ae.welrivel.cycling.models.Track;

/**
 * The details of one track.
 */
public class TrackResponse {

    private int result;
    private Track track;

    public int getResult() {
        return result;
    }

    public Track getTrack() {
        return track;
    }
}
