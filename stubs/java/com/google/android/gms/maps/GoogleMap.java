/*
 * Stand-in for the map library's GoogleMap: each marker is a row showing its title and position;
 * tapping the row is tapping the marker's info window.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Unlike the library's map, the markers here are text rows in a column, and tapping a row calls
 * the info-window listener directly.
 */
public class GoogleMap {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final LinearLayout mMarkers;
    private OnInfoWindowClickListener mListener;

    GoogleMap(LinearLayout markers) {
        mMarkers = markers;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        TextView row = new TextView(mMarkers.getContext());
        row.setPadding(20, 16, 10, 16);
        row.setTextColor(Color.parseColor("#474747"));
        row.setText(options.title + " (" + options.position.latitude + ", " + options.position.longitude + ")");
        row.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInfoWindowClick(marker);
            }
        });
        mMarkers.addView(row);
        return marker;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mListener = listener;
    }
}
