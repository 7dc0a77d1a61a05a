package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (the served maps client needs Google Play services to run): a
 * latitude and longitude in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = longitude;
    }
}
