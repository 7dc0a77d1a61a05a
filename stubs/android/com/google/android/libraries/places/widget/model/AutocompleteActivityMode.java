package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Places SDK's AutocompleteActivityMode (no registry serves the Places SDK): how
 * the autocomplete screen is shown.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
