/*
 * Plain data holder for one cycling track: its id, name, links, location, two distances, free-text
 * details such as timing, fee, contact and level, and a list of Facilities entries. Each field has
 * its own getter and setter with no checks or conversion, so a new object starts with null
 * strings, 0.0 distances and a null facility list. Unlike TrackDemo, it implements no Parcelable
 * code.
 */
package ae.welrivel.cycling.models.Track;

import java.util.ArrayList;

public class Track{
    private String trackId;
    private String name;
    private String mapUrl;
    private String videoUrl;
    private String location;
    /**
     * The two distances are separate values, each 0.0 until set; nothing in this class derives one
     * from the other.
     */
    private double trackDistance;
    private double distanceToTrack;
    /**
     * Timing, fee, contact, emergency and the other details are kept as free text, and this class
     * never parses or validates them.
     */
    private String timing;
    private String usageFee;
    private String contact;
    private String emergency;
    private String technicalDetails;
    private String levelOfRide;
    private String note;
    private String entityResponsible;
    /**
     * List of Facilities entries; it stays null until setFacilties is called, so callers must
     * handle null before iterating.
     */
    private ArrayList<Facilities> facilties;

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getTrackDistance() {
        return trackDistance;
    }

    public void setTrackDistance(double trackDistance) {
        this.trackDistance = trackDistance;
    }

    public double getDistanceToTrack() {
        return distanceToTrack;
    }

    public void setDistanceToTrack(double distanceToTrack) {
        this.distanceToTrack = distanceToTrack;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getUsageFee() {
        return usageFee;
    }

    public void setUsageFee(String usageFee) {
        this.usageFee = usageFee;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmergency() {
        return emergency;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public String getTechnicalDetails() {
        return technicalDetails;
    }

    public void setTechnicalDetails(String technicalDetails) {
        this.technicalDetails = technicalDetails;
    }

    public String getLevelOfRide() {
        return levelOfRide;
    }

    public void setLevelOfRide(String levelOfRide) {
        this.levelOfRide = levelOfRide;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEntityResponsible() {
        return entityResponsible;
    }

    public void setEntityResponsible(String entityResponsible) {
        this.entityResponsible = entityResponsible;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this Track.
     */
    public ArrayList<Facilities> getFacilties() {
        return facilties;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later edits to that list change this
     * Track's facilities too.
     */
    public void setFacilties(ArrayList<Facilities> facilties) {
        this.facilties = facilties;
    }

}
