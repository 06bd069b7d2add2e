/*
 * Shows a report's sunset time as local time text. The constructor inflates the layout and keeps
 * its single text view; refresh hides the row for a null report or a missing sunset, and otherwise
 * writes the formatted time.
 */
package com.drasario.noaaweatherbuoys.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.R;
import com.drasario.noaaweatherbuoys.Report;
import com.drasario.noaaweatherbuoys.Utils;

public class TRSunset extends LinearLayout {
    private TextView tvSunset;

    public TRSunset(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trsunset, this, true);

        tvSunset  = findViewById(R.id.tvSunset);
    }

    public void refresh(Report buoy ) {
        // The == test compares references, so only the INVALID_CALENDAR object itself counts as a
        // missing sunset.
        if ((null == buoy) || (buoy._sunset == Utils.INVALID_CALENDAR)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        tvSunset.setText(Utils.calendarToTimeLocalString(buoy._sunset));
    }
}
