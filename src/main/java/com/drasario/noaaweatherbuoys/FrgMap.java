package com.drasario.noaaweatherbuoys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A marker per station at its position, titled with its name. Tapping a marker's info opens the
 * station's report; the marker's snippet holds the station id.
 */
public class FrgMap extends Fragment implements GoogleMap.OnInfoWindowClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = new MapView(getActivity());
        GoogleMap map = mapView.getMap();
        for (int i = 0; i < ReportDataSet.size(); i++) {
            Report report = ReportDataSet.get(i);
            map.addMarker(new MarkerOptions().position(new LatLng(report._latitude, report._longitude))
                    .title(report._description).snippet(report._id));
        }
        map.setOnInfoWindowClickListener(this);
        return mapView;
    }

    @Override
    public void onInfoWindowClick(Marker inMarker) {
        ((ActMain) getActivity()).showReportFragment(inMarker.getSnippet());
    }
}
