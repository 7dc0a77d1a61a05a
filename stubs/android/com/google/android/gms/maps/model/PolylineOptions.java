package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' PolylineOptions (the served maps client needs Google Play services to
 * run): the width, colour and geodesic flag of a line to add.
 */
public final class PolylineOptions {

    float width = 10f;
    int color = 0xff000000;
    boolean geodesic;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }
}
