package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (the served maps client needs Google Play services
 * to run): told when a map fragment's map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
