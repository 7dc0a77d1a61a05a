/*
 * Bundles one activity's tracking data: IDs, three Boolean flags, elapsed time, start date,
 * per-sample elevation and speed lists, summary totals and a list of Coordinates. Every field is a
 * plain property with no computation, so distance, calories, average speed and elevation must be
 * worked out by the caller before they are set. The lists are stored and returned by reference, so
 * later changes to a list the caller still holds show up in this request.
 */
package ae.welrivel.cycling.models.Requests;

import ae.welrivel.cycling.DeviceActivity.GPS.Coordinates;

import java.util.ArrayList;

public class SendLocationRequest {
    private String ActivityId;
    private int UserId;
    /**
     * The flags are boxed Booleans that stay null until set; unboxing the result of getLive,
     * getFirst or getLast into a boolean throws a NullPointerException on null.
     */
    private Boolean IsLive;
    private Boolean IsFirst;
    private Boolean IsLast;
    /**
     * A primitive long that reads 0 until set; nothing here fixes its unit.
     */
    private long ActivityTimeTaken;
    private String ActivityStartDate;
    /**
     * Nothing here requires ElevationList and SpeedList to have the same length or to line up with
     * LocationCoordinateList.
     */
    private ArrayList<Double> ElevationList;
    private ArrayList<Double> SpeedList;
    /**
     * Summary values are boxed Doubles and stay null when unset, unlike the int UserId, which
     * defaults to 0.
     */
    private Double ActivityDistance;
    private Double ActivityCalorie;
    private Double ActivityAverageSpeed;
    private Double ActivityElevation;
    private ArrayList<Coordinates> LocationCoordinateList;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public Boolean getLive() {
        return IsLive;
    }

    public void setLive(Boolean live) {
        IsLive = live;
    }

    public Boolean getFirst() {
        return IsFirst;
    }

    public void setFirst(Boolean first) {
        IsFirst = first;
    }

    public Boolean getLast() {
        return IsLast;
    }

    public void setLast(Boolean last) {
        IsLast = last;
    }

    public long getActivityTimeTaken() {
        return ActivityTimeTaken;
    }

    public void setActivityTimeTaken(long activityTimeTaken) {
        ActivityTimeTaken = activityTimeTaken;
    }

    public String getActivityStartDate() {
        return ActivityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        ActivityStartDate = activityStartDate;
    }

    public ArrayList<Double> getElevationList() {
        return ElevationList;
    }

    public void setElevationList(ArrayList<Double> elevationList) {
        ElevationList = elevationList;
    }

    public ArrayList<Double> getSpeedList() {
        return SpeedList;
    }

    public void setSpeedList(ArrayList<Double> speedList) {
        SpeedList = speedList;
    }

    public Double getActivityDistance() {
        return ActivityDistance;
    }

    public void setActivityDistance(Double activityDistance) {
        ActivityDistance = activityDistance;
    }

    public Double getActivityCalorie() {
        return ActivityCalorie;
    }

    public void setActivityCalorie(Double activityCalorie) {
        ActivityCalorie = activityCalorie;
    }

    public Double getActivityAverageSpeed() {
        return ActivityAverageSpeed;
    }

    public void setActivityAverageSpeed(Double activityAverageSpeed) {
        ActivityAverageSpeed = activityAverageSpeed;
    }

    public Double getActivityElevation() {
        return ActivityElevation;
    }

    public void setActivityElevation(Double activityElevation) {
        ActivityElevation = activityElevation;
    }

    public ArrayList<Coordinates> getLocationCoordinateList() {
        return LocationCoordinateList;
    }

    public void setLocationCoordinateList(ArrayList<Coordinates> locationCoordinateList) {
        LocationCoordinateList = locationCoordinateList;
    }
}
