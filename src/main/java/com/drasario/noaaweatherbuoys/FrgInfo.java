/*
 * Shows the info string in a padded grey TextView built in code, with no layout file; the test
 * checks that it names the data's source.
 */
package com.drasario.noaaweatherbuoys;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * What the app shows and where its data comes from.
 */
public class FrgInfo extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.parseColor("#474747"));
        // Sized in sp, so the text follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(R.string.info);
        return tv;
    }
}
