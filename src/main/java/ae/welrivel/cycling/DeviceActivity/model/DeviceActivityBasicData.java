/*
 * Holds one cycling ride as a Realm record, with startDate as its primary key. The twelve-argument
 * constructor fills the summary figures that the ride-creation request sends. The setters add the
 * server's activity id and the data that only the points upload sends: live, first and last flags,
 * speed and elevation samples, calories and a JSON coordinate list. NetworkChangeReceiver reads
 * these records back from the offline queue and turns the numeric strings into doubles for the
 * points request.
 */
package ae.welrivel.cycling.DeviceActivity.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceActivityBasicData extends RealmObject {
    /**
     * The primary key, so no two stored rides can share the same startDate string.
     */
    @PrimaryKey
    private String startDate;
    /**
     * Kept as a long and sent as a number in the points request, but the creation request sends it
     * as String.valueOf(timeTaken).
     */
    private long timeTaken;
    /**
     * The metrics are stored as text; NetworkChangeReceiver parses distance, average speed and
     * elevation with Double.valueOf, so they must hold plain decimal numbers. isManual is also a
     * string and is passed on unchanged.
     */
    private String userId, title, description, isManual, activityPower, activityCadence, activityElevation, activityDistance, activityAvgSpeed, activityMaxSpeed;
    /**
     * File paths of the ride's photos; a non-empty list makes the receiver send the ride as a
     * multipart upload.
     */
    public RealmList<String> imageList;
    /**
     * Empty until the server has created the ride; once set, the receiver only resends the points.
     */
    private String ActivityId;
    private Boolean IsLive;
    private Boolean IsFirst;
    private Boolean IsLast;
    /**
     * Separate from startDate: startDate goes into the creation request, while this value goes
     * into the points request.
     */
    private String ActivityStartDate;

    /**
     * Null unless a setter fills it, because neither constructor creates it.
     */
    private RealmList<Double> ElevationList;


    private RealmList<Double> SpeedList;

    private Double ActivityCalorie;

    /**
     * JSON text of a coordinate array, which the receiver decodes into an ArrayList of
     * Coordinates.
     */
    private String LocationCoordinateList;

    /**
     * Creates an empty, non-null photo list. The ids, flags, sample lists, calories and
     * coordinates stay null until their setters run.
     */
    public DeviceActivityBasicData(String userId, String title, String description, String startDate, long timeTaken, String distance, String maxSpeed, String avgSpeed, String power, String cadence, String elevation, String isManual) {
        this.userId = userId;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.timeTaken = timeTaken;
        this.activityDistance = distance;
        this.activityMaxSpeed = maxSpeed;
        this.activityAvgSpeed = avgSpeed;
        this.activityPower = power;
        this.activityCadence = cadence;
        this.activityElevation = elevation;
        this.isManual = isManual;
        this.imageList = new RealmList<>();
    }

    /**
     * Realm needs a public no-argument constructor to build objects it reads back. Here every
     * field, including imageList, starts null.
     */
    public DeviceActivityBasicData() {
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getActivityDistance() {
        return activityDistance;
    }

    public void setActivityDistance(String activityDistance) {
        this.activityDistance = activityDistance;
    }

    public String getActivityMaxSpeed() {
        return activityMaxSpeed;
    }

    public void setActivityMaxSpeed(String activityMaxSpeed) {
        this.activityMaxSpeed = activityMaxSpeed;
    }

    public String getActivityAvgSpeed() {
        return activityAvgSpeed;
    }

    public void setActivityAvgSpeed(String activityAvgSpeed) {
        this.activityAvgSpeed = activityAvgSpeed;
    }

    public String getActivityPower() {
        return activityPower;
    }

    public void setActivityPower(String activityPower) {
        this.activityPower = activityPower;
    }

    public String getActivityCadence() {
        return activityCadence;
    }

    public void setActivityCadence(String activityCadence) {
        this.activityCadence = activityCadence;
    }

    public String getActivityElevation() {
        return activityElevation;
    }

    public void setActivityElevation(String activityElevation) {
        this.activityElevation = activityElevation;
    }

    public String getManual() {
        return isManual;
    }

    public void setManual(String manual) {
        isManual = manual;
    }

    public RealmList<String> getImageList() {
        return imageList;
    }

    public void setImageList(RealmList<String> imageList) {
        this.imageList = imageList;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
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

    public String getActivityStartDate() {
        return ActivityStartDate;
    }

    public void setActivityStartDate(String activityStartDate) {
        ActivityStartDate = activityStartDate;
    }

    public RealmList<Double> getElevationList() {
        return ElevationList;
    }

    public void setElevationList(RealmList<Double> elevationList) {
        ElevationList = elevationList;
    }

    public RealmList<Double> getSpeedList() {
        return SpeedList;
    }

    public void setSpeedList(RealmList<Double> speedList) {
        SpeedList = speedList;
    }

    public Double getActivityCalorie() {
        return ActivityCalorie;
    }

    public void setActivityCalorie(Double activityCalorie) {
        ActivityCalorie = activityCalorie;
    }

    public String getLocationCoordinateList() {
        return LocationCoordinateList;
    }

    public void setLocationCoordinateList(String locationCoordinateList) {
        LocationCoordinateList = locationCoordinateList;
    }
}
