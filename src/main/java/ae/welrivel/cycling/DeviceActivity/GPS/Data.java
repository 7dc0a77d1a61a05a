package ae.welrivel.cycling.DeviceActivity.GPS;

import java.util.ArrayList;

/**
 * The state of one GPS ride, shared by the recording screen, GpsServices and the save screen and
 * stored as Gson JSON under the "data" preference. Units follow what GpsServices feeds in:
 * distance in metres (Location.distanceTo), the current speed in m/s (Location.getSpeed), the
 * time in milliseconds (the recording screen's chronometer) and the stopped time in seconds. The
 * speed list, the maximum and the average are km/h, as the save screen and the speed chart show
 * them. The update listener is transient, so a Data read back from JSON has none until it is set
 * again.
 */
public class Data {

    /**
     * Told after each GPS fix that GpsServices has put into the ride.
     */
    public interface onGpsServiceUpdate {
        void update();
    }

    private boolean isStarted;
    /**
     * Read by GpsServices' stopped-time task on a background thread.
     */
    private volatile boolean isRunning;
    private boolean isFirstTime = true;

    private double distance;
    private ArrayList<Coordinates> coordinates = new ArrayList<>();
    private ArrayList<Double> elevation = new ArrayList<>();
    private double maxElevation;

    /**
     * Read by GpsServices' stopped-time task on a background thread.
     */
    private volatile double curSpeed;
    private ArrayList<Double> speedValues = new ArrayList<>();
    private double maxSpeed;
    /**
     * No power sensor is connected by the app, so this stays 0.
     */
    private double power;

    private double curCadence;
    private double maxCadence;
    private int heartRate;
    private ArrayList<Integer> heartRateList = new ArrayList<>();

    private long time;
    private long timeStopped;
    private String startDate;

    private transient onGpsServiceUpdate onGpsServiceUpdate;

    public Data() {
    }

    public Data(onGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }

    public void setOnGpsServiceUpdate(onGpsServiceUpdate onGpsServiceUpdate) {
        this.onGpsServiceUpdate = onGpsServiceUpdate;
    }

    /**
     * Passes a finished fix on to the listener, if one is set.
     */
    public void update() {
        if (onGpsServiceUpdate != null)
            onGpsServiceUpdate.update();
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    /**
     * The ridden distance in metres.
     */
    public double getDistance() {
        return distance;
    }

    public void addDistance(double metres) {
        distance += metres;
    }

    public ArrayList<Coordinates> getCoordinates() {
        return coordinates;
    }

    public void addCoordinate(Coordinates coordinate) {
        coordinates.add(coordinate);
    }

    /**
     * The points from index from on, as a new list. The live save passes the count of points
     * already uploaded less one, so the last uploaded point is sent again and the route stays
     * joined; 0 gives the whole route.
     */
    public ArrayList<Coordinates> getBalanceCoordinates(int from) {
        if (from < 0)
            from = 0;
        if (from >= coordinates.size())
            return new ArrayList<>();
        return new ArrayList<>(coordinates.subList(from, coordinates.size()));
    }

    /**
     * Adds one altitude sample in metres and keeps the highest one.
     */
    public void addElevation(double altitude) {
        if (elevation.isEmpty() || altitude > maxElevation)
            maxElevation = altitude;
        elevation.add(altitude);
    }

    public ArrayList<Double> getElavation() {
        return elevation;
    }

    /**
     * The highest altitude of the ride in metres, 0 before the first sample.
     */
    public double getMaxElavation() {
        return maxElevation;
    }

    public double getCurSpeed() {
        return curSpeed;
    }

    /**
     * Takes a GPS speed in m/s and adds it to the speed list in km/h.
     */
    public void setCurSpeed(double metresPerSecond) {
        curSpeed = metresPerSecond;
        double kmh = metresPerSecond * 3.6;
        speedValues.add(kmh);
        if (kmh > maxSpeed)
            maxSpeed = kmh;
    }

    public ArrayList<Double> getSpeedValues() {
        return speedValues;
    }

    /**
     * The highest speed of the ride in km/h.
     */
    public double getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * The distance over the moving time in km/h: the recorded time less the stopped time. 0 while
     * there is no moving time.
     */
    public double getAverageSpeed() {
        double movingSeconds = time / 1000.0 - timeStopped;
        if (movingSeconds <= 0)
            return 0;
        return (distance / 1000.0) / (movingSeconds / 3600.0);
    }

    public double getPower() {
        return power;
    }

    public double getCurCadence() {
        return curCadence;
    }

    public void setCurCadence(double cadence) {
        curCadence = cadence;
        if (cadence > maxCadence)
            maxCadence = cadence;
    }

    public double getMaxCadence() {
        return maxCadence;
    }

    public int getHeartRate() {
        return heartRate;
    }

    /**
     * Keeps the latest reading and adds it to the ride's list.
     */
    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        heartRateList.add(heartRate);
    }

    public ArrayList<Integer> getHeartRateList() {
        return heartRateList;
    }

    /**
     * The recorded time in milliseconds, pauses left out.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Adds one stop in seconds. GpsServices starts a counting task for each zero-speed fix and
     * the tasks run one after another, so one stop is reported with its length and the tasks queued
     * behind it report 0; each report therefore adds to the total instead of replacing it.
     */
    public void setTimeStopped(long seconds) {
        timeStopped += seconds;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
