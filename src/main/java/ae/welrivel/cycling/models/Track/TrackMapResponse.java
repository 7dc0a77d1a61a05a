package ae.welrivel.cycling.models.Track;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import java.util.ArrayList;

/**
 * The route of a track as a list of points.
 */
public class TrackMapResponse {

    private int result;
    private ArrayList<Coordinates> trackMap;

    public int getResult() {
        return result;
    }

    public ArrayList<Coordinates> getTrackMap() {
        return trackMap;
    }
}
