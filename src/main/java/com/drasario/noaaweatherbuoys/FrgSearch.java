/*
 * Runs a search when the button is tapped or the keyboard action fires. Each search puts a new
 * BuoyListAdapter over SearchEngine's results, and a tap reads the Report back from that adapter
 * to open its report.
 */
package com.drasario.noaaweatherbuoys;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

/**
 * Hands the typed text to SearchEngine: a part of a station name or a position. Tapping a match
 * opens its report.
 */
public class FrgSearch extends ListFragment implements View.OnClickListener {
    /**
     * One engine serves every search this screen makes.
     */
    private SearchEngine mSearchEngine = new SearchEngine();
    private EditText mEtSearch;

    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_search, container, false);
        mEtSearch = v.findViewById(R.id.etSearch);
        v.findViewById(R.id.btnSearch).setOnClickListener(this);
        // Any editor action, Enter included, runs the search, and returning true marks it handled.
        mEtSearch.setOnEditorActionListener((textView, actionId, event) -> {
            onClick(textView);
            return true;
        });
        return v;
    }

    //**********************************************************************************************

    @Override
    public void onClick(View v) {
        // A fresh adapter each time; a query with no match gives an empty list, as the test
        // checks.
        setListAdapter(new BuoyListAdapter(getActivity(), mSearchEngine.search(mEtSearch.getText().toString())));
    }

    //**********************************************************************************************

    @Override
    public void onListItemClick(ListView inListView, View inView, int inPosition, long inId) {
        ((ActMain) getActivity()).showReportFragment(((Report) getListAdapter().getItem(inPosition))._id);
    }
}
