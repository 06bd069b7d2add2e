/*
 * Lists the buoy reports from the shared ReportDataSet that belong to one zone, given by the
 * "ZONE" and "FILTER_BY" arguments. A region filter compares each report's region with the zone
 * name, and a state filter first maps the zone name to a state code through NOAA.statesName. The
 * list is built in onCreateView and rebuilt in onResume, and a tap passes the report's id to
 * ActMain to show that report.
 */
package com.drasario.noaaweatherbuoys;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FrgBuoysInZone extends ListFragment {

    private String zone;
    private String filterBy;
    /**
     * Holds the same Report objects taken from ReportDataSet, and is the list handed to the
     * adapter.
     */
    private ArrayList<Report> buoys;
    private BuoyListAdapter adapter;

    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_buoyszone, container, false);

        zone = getArguments().getString("ZONE");
        filterBy = getArguments().getString("FILTER_BY");

        TextView tvRegionBuoys = v.findViewById(R.id.tvRegionBuoys);
        tvRegionBuoys.setText("Buoys in " + zone + ":");

        buoys = new ArrayList<>();

        // Any filter value other than "region" or "state" leaves the list empty.
        if (filterBy.equals("region")) {
            for (int i=0; i<ReportDataSet.size(); i++) {
                if (ReportDataSet.get(i)._region.equals(zone)) {
                    // Sets the distance on the shared report object itself, so other code reading
                    // ReportDataSet sees it as invalid too.
                    ReportDataSet.get(i)._distance = Utils.INVALID_DOUBLE;
                    buoys.add(ReportDataSet.get(i));
                }
            }
        }
        else if (filterBy.equals("state")) {
            // A zone name such as "Maine" is converted to the code compared with each report's
            // _state.
            String stateCode = NOAA.statesName.get(zone);
            for (int i=0; i<ReportDataSet.size(); i++) {
                if (ReportDataSet.get(i)._state.equals(stateCode)) {
                    ReportDataSet.get(i)._distance = Utils.INVALID_DOUBLE;
                    buoys.add(ReportDataSet.get(i));
                }
            }
        }

        adapter = new BuoyListAdapter(getActivity(), buoys);
        setListAdapter(adapter);

        return v;
    }

    //**********************************************************************************************

    @Override
    public void onResume() {
        super.onResume();
        // Refilled in place rather than replaced, so the list handed to the adapter is the one
        // updated, then the adapter is told to redraw.
        buoys.clear();
        if (filterBy.equals("region")) {
            for (int i=0; i<ReportDataSet.size(); i++) {
                if (ReportDataSet.get(i)._region.equals(zone)) {
                    ReportDataSet.get(i)._distance = Utils.INVALID_DOUBLE;
                    buoys.add(ReportDataSet.get(i));
                }
            }
        }
        else if (filterBy.equals("state")) {
            String stateCode = NOAA.statesName.get(zone);
            for (int i=0; i<ReportDataSet.size(); i++) {
                if (ReportDataSet.get(i)._state.equals(stateCode)) {
                    ReportDataSet.get(i)._distance = Utils.INVALID_DOUBLE;
                    buoys.add(ReportDataSet.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //**********************************************************************************************

    @Override
    public void onListItemClick(ListView inListView, View inView, int inPosition, long inId) {
        // The position indexes buoys, which holds the rows in the order the adapter shows them.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).showReportFragment(buoys.get(inPosition)._id);
        }
    }
}
