package ae.welrivel.cycling.models;

import java.util.List;

/**
 * Details of one recorded activity: its ids, title and description, its distance in km and the
 * speed and elevation samples that the detail charts plot over that distance.
 */
public class ActivityDetailData {

    private String activityId;
    private String feedId;
    private String title;
    private String description;
    private double distance;
    private List<Float> speedList;
    private List<Float> elvationList;

    public String getActivityId() {
        return activityId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public List<Float> getSpeedList() {
        return speedList;
    }

    public List<Float> getElvationList() {
        return elvationList;
    }
}
