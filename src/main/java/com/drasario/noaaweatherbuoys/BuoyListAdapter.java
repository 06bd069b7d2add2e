/*
 * Turns each Report into a buoy_list_item row showing name, id and, when known, distance; the
 * favorites and search lists use it. A row view that the list offers for reuse is filled again
 * instead of inflating a new one.
 */
package com.drasario.noaaweatherbuoys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row per report: name, id, and the distance when it is not the -99999 marker. The adapter
 * keeps the given list itself, so a caller may refill it and call notifyDataSetChanged.
 */
public class BuoyListAdapter extends ArrayAdapter<Report> {
    private LayoutInflater mLayoutInflater;

    //**********************************************************************************************

    public BuoyListAdapter(Context context, ArrayList<Report> reports) {
        super(context, R.layout.buoy_list_item, reports);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //**********************************************************************************************

    @Override
    public View getView(int inPosition, View inView, ViewGroup inParent) {
        View view = inView;
        // Inflated only when no recycled row is given; attachToRoot is false because the ListView
        // adds the row itself.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.buoy_list_item, inParent, false);
        }
        Report report = getItem(inPosition);
        ((TextView) view.findViewById(R.id.tvBuoyName)).setText(report._description);
        ((TextView) view.findViewById(R.id.tvBuoyId)).setText(report._id);

        TextView tvDistance = view.findViewById(R.id.tvBuoyDistance);
        // Exact comparison with the marker; FrgFavorites resets each distance to it, so favorite
        // rows hide the distance.
        if (report._distance != Utils.INVALID_DOUBLE) {
            // For example, a distance of 3.6 gives "3.6 nm", as the search test expects.
            tvDistance.setText(Utils.oneDecimalFormatter.format(report._distance) + " nm");
            tvDistance.setVisibility(View.VISIBLE);
        }
        else {
            // GONE rather than INVISIBLE leaves no gap, and it also clears a distance that a
            // recycled row showed before.
            tvDistance.setVisibility(View.GONE);
        }
        return view;
    }
}
