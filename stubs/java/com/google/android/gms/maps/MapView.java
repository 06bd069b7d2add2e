/*
 * Stand-in for the map library's MapView (no map renderer can be had here): a scrolling column
 * with one row per marker, which GoogleMap fills.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MapView extends ScrollView {
    private final GoogleMap mMap;

    public MapView(Context context) {
        super(context);
        LinearLayout markers = new LinearLayout(context);
        markers.setOrientation(LinearLayout.VERTICAL);
        addView(markers);
        mMap = new GoogleMap(markers);
    }

    public GoogleMap getMap() {
        return mMap;
    }
}
