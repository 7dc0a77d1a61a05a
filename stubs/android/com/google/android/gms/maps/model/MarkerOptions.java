package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions (the served maps client needs Google Play services to
 * run): the position, title and icon of a marker to add.
 */
public final class MarkerOptions {

    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
