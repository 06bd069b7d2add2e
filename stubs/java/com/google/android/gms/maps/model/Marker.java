/*
 * Stand-in for the map library's Marker: a marker that a GoogleMap shows.
 */
package com.google.android.gms.maps.model;

public class Marker {
    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }
}
