/*
 * Carries read-only figures of another user's live ride: the name and profile image, the running
 * totals, and the route's first and last coordinates. All totals are doubles, and no units or
 * conversions are applied here.
 */
package ae.welrivel.cycling.models;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;

/**
 * A live ride of another user: who rides, the totals so far and the first and last points of
 * the route.
 */
public class LiveActivityDetail {

    private String name;
    private String profileUrl;
    private double activityDistance;
    private double activityTimeTaken;
    private double activityAverageSpeed;
    private double activityElevation;
    private double activityCalorie;
    /**
     * Only the two end points are kept, not the full route, so anything drawn from this object can
     * show the start and the latest position but no path between them.
     */
    private Coordinates firstLocationCoordinate;
    private Coordinates lastLocationCoordinate;

    public String getName() {
        return name;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public double getActivityDistance() {
        return activityDistance;
    }

    public double getActivityTimeTaken() {
        return activityTimeTaken;
    }

    public double getActivityAverageSpeed() {
        return activityAverageSpeed;
    }

    public double getActivityElevation() {
        return activityElevation;
    }

    public double getActivityCalorie() {
        return activityCalorie;
    }

    public Coordinates getFirstLocationCoordinate() {
        return firstLocationCoordinate;
    }

    public Coordinates getLastLocationCoordinate() {
        return lastLocationCoordinate;
    }
}
