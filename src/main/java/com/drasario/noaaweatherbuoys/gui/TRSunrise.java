/*
 * Shows a report's sunrise time as local time text. The constructor inflates the layout into this
 * view and keeps its one text view; refresh hides the row when there is no report or no sunrise,
 * and otherwise shows the time.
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

public class TRSunrise extends LinearLayout {
    private TextView tvSunrise;

    public TRSunrise(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trsunrise, this, true);

        tvSunrise  = findViewById(R.id.tvSunrise);
    }

    public void refresh(Report buoy ) {
        // INVALID_CALENDAR is compared with ==, by reference, so only that exact object marks a
        // missing sunrise.
        if ((null == buoy) || (buoy._sunrise == Utils.INVALID_CALENDAR)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        tvSunrise.setText(Utils.calendarToTimeLocalString(buoy._sunrise));
    }
}
