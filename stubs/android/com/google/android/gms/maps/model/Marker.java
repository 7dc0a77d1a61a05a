package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (the served maps client needs Google Play services to run): a
 * marker kept by the map, whose position can be moved.
 */
public final class Marker {

    private LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
