package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor (the served maps client needs Google Play services to
 * run): the image resource a marker is drawn with.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
