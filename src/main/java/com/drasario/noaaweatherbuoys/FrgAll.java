/*
 * Shows a fixed list of zone names, nine regions followed by states and provinces, and turns a tap
 * into a zone filter request. The tapped name and whether it counts as a region or a state are
 * passed to ActMain, which opens the list of buoys in that zone; the split depends only on list
 * position.
 */
package com.drasario.noaaweatherbuoys;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public class FrgAll extends ListFragment {

    /**
     * Built in onCreateView and read by onListItemClick, so item positions match the adapter rows.
     */
    private ArrayList<String> zones;

    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_all, container, false);

        // The first nine entries (indexes 0 to 8) are regions; onListItemClick relies on this
        // count.
        zones = new ArrayList<>();
        zones.add("Northeast"); zones.add("Southeast"); zones.add("Northwest");
        zones.add("Southwest"); zones.add("Great Lakes"); zones.add("Gulf of Mexico");
        zones.add("North Pacific"); zones.add("Caribbean"); zones.add("Gulf of Alaska");

        // From index 9 on are state and province names, passed on unchanged as the zone;
        // FrgBuoysInZone looks them up by this exact text.
        zones.add("Alabama"); zones.add("Alaska");
        zones.add("British Columbia"); zones.add("California");
        zones.add("Connecticut"); zones.add("Delaware");
        zones.add("Florida"); zones.add("Georgia");
        zones.add("Hawaii"); zones.add("Illinois");
        zones.add("Indiana"); zones.add("Louisiana");
        zones.add("Maine"); zones.add("Maryland");
        zones.add("Massachusetts"); zones.add("Michigan");
        zones.add("Minnesota"); zones.add("Mississippi");
        zones.add("New Hampshire"); zones.add("New Jersey");
        zones.add("New York"); zones.add("North Carolina");
        zones.add("Nova Scotia"); zones.add("Ohio");
        zones.add("Oregon"); zones.add("Pennsylvania");
        zones.add("Rhode Island"); zones.add("South Carolina");
        zones.add("Texas"); zones.add("Virginia");
        zones.add("Washington"); zones.add("Washington, D.C.");
        zones.add("Wisconsin");

        TextListAdapter adapter = new TextListAdapter(getActivity(), zones);
        setListAdapter(adapter);

        return v;
    }

    //**********************************************************************************************

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    //**********************************************************************************************

    @Override
    public void onListItemClick(ListView inListView, View inView, int inPosition, long inId) {
        String filterBy = "";
        // Index 8 "Gulf of Alaska" is the last region; index 9 "Alabama" gives "state".
        if (inPosition <= 8) {
            filterBy = "region";
        }
        else {
            filterBy = "state";
        }

        // Hosts other than ActMain ignore the tap.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).showReportsInZoneFragment(filterBy, zones.get(inPosition));
        }
    }
}
