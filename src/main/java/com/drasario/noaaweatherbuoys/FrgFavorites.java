package com.drasario.noaaweatherbuoys;

import android.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the favorite stations in the order they were added. Tapping one opens its report.
 */
public class FrgFavorites extends ListFragment {

    //**********************************************************************************************

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a star set on the report screen shows on return.
        ArrayList<Report> favorites = new ArrayList<>();
        for (int i = 0; i < ReportDataSet.favoritesSize(); i++) {
            Report report = ReportDataSet.get(ReportDataSet.getFavoriteId(i));
            report._distance = Utils.INVALID_DOUBLE;
            favorites.add(report);
        }
        setListAdapter(new BuoyListAdapter(getActivity(), favorites));
    }

    //**********************************************************************************************

    @Override
    public void onListItemClick(ListView inListView, View inView, int inPosition, long inId) {
        ((ActMain) getActivity()).showReportFragment(ReportDataSet.getFavoriteId(inPosition));
    }
}
