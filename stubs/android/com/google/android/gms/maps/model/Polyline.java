package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' Polyline (the served maps client needs Google Play services to run): a
 * line kept by the map, whose points can be replaced.
 */
public final class Polyline {

    private final List<LatLng> points = new ArrayList<>();

    public Polyline(PolylineOptions options) {
    }

    /** Replaces the line's points with a copy of {@code points}. */
    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
