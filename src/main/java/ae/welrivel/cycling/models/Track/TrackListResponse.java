/*
 * Holds a result code and the tracks as TrackDemo items, and stands apart from BaseResponse.
 */
package ae.welrivel.cycling.models.Track;

import java.util.ArrayList;

/**
 * A list of cycle tracks.
 */
public class TrackListResponse {

    private int result;
    private ArrayList<TrackDemo> trackList;

    public int getResult() {
        return result;
    }

    public ArrayList<TrackDemo> getTrackList() {
        return trackList;
    }

    /**
     * The only setter: a caller can replace the track list, while the result code stays as
     * received.
     */
    public void setTrackList(ArrayList<TrackDemo> trackList) {
        this.trackList = trackList;
    }
}
