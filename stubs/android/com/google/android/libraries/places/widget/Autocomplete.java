package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Places SDK's Autocomplete (no registry serves the Places SDK, and its search
 * needs Google's service). The intent it builds names an autocomplete action that nothing here
 * answers, so starting it fails and the callers' catch keeps the screen as it was; a place picker
 * that does answer it returns the place as the extras read by {@link #getPlaceFromIntent(Intent)}.
 */
public final class Autocomplete {

    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_FIELDS = "places/fields";
    public static final String EXTRA_NAME = "places/name";
    public static final String EXTRA_LATITUDE = "places/latitude";
    public static final String EXTRA_LONGITUDE = "places/longitude";

    private Autocomplete() {
    }

    /** The place in a picker's result: its name and, when both are present, its coordinates. */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LATITUDE) && intent.hasExtra(EXTRA_LONGITUDE)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0))
                : null;
        return new Place(intent.getStringExtra(EXTRA_NAME), latLng);
    }

    /** Builds the intent that starts the autocomplete screen for the given place fields. */
    public static final class IntentBuilder {

        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(ACTION).putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }
}
