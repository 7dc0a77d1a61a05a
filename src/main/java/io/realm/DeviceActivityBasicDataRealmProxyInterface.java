package io.realm;

/**
 * Accessors for every persisted device-activity field, as DeviceActivityBasicDataRealmProxy
 * implements them.
 */
public interface DeviceActivityBasicDataRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public long realmGet$timeTaken();
    public void realmSet$timeTaken(long value);
    public String realmGet$activityDistance();
    public void realmSet$activityDistance(String value);
    public String realmGet$activityMaxSpeed();
    public void realmSet$activityMaxSpeed(String value);
    public String realmGet$activityAvgSpeed();
    public void realmSet$activityAvgSpeed(String value);
    public String realmGet$activityPower();
    public void realmSet$activityPower(String value);
    public String realmGet$activityCadence();
    public void realmSet$activityCadence(String value);
    public String realmGet$activityElevation();
    public void realmSet$activityElevation(String value);
    public String realmGet$isManual();
    public void realmSet$isManual(String value);
    public RealmList<String> realmGet$imageList();
    public void realmSet$imageList(RealmList<String> value);
    public String realmGet$ActivityId();
    public void realmSet$ActivityId(String value);
    public Boolean realmGet$IsLive();
    public void realmSet$IsLive(Boolean value);
    public Boolean realmGet$IsFirst();
    public void realmSet$IsFirst(Boolean value);
    public Boolean realmGet$IsLast();
    public void realmSet$IsLast(Boolean value);
    public String realmGet$ActivityStartDate();
    public void realmSet$ActivityStartDate(String value);
    public RealmList<Double> realmGet$ElevationList();
    public void realmSet$ElevationList(RealmList<Double> value);
    public RealmList<Double> realmGet$SpeedList();
    public void realmSet$SpeedList(RealmList<Double> value);
    public Double realmGet$ActivityCalorie();
    public void realmSet$ActivityCalorie(Double value);
    public String realmGet$LocationCoordinateList();
    public void realmSet$LocationCoordinateList(String value);
}
