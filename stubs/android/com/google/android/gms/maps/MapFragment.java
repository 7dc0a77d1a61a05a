package com.google.android.gms.maps;

import android.app.Fragment;

/**
 * Stand-in for Google Maps' MapFragment (framework fragment; the served maps client needs Google
 * Play services to draw maps). The app only declares fields of this type.
 */
public class MapFragment extends Fragment {
}
