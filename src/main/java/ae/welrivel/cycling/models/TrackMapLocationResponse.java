package ae.welrivel.cycling.models;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;
import java.util.ArrayList;

/**
 * The route of an activity: one list of points for each recorded segment.
 */
public class TrackMapLocationResponse {

    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * The segments of the route.
     */
    public static class Data {
        private ArrayList<ArrayList<Coordinates>> location;

        public ArrayList<ArrayList<Coordinates>> getLocation() {
            return location;
        }
    }
}
