/*
 * Shows a report's wind gust speed in m/s or knots, following the speed preference. The
 * constructor inflates the layout and keeps the value and unit views. refresh hides the row when
 * the report or its gust is missing, and otherwise converts the value if needed and formats it.
 */
package com.drasario.noaaweatherbuoys.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.PreferencesManager;
import com.drasario.noaaweatherbuoys.R;
import com.drasario.noaaweatherbuoys.Report;
import com.drasario.noaaweatherbuoys.Utils;

public class TRWindGust extends LinearLayout {
    private TextView tvGust;
    private TextView tvGustKts;

    public TRWindGust(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trwindgust, this, true);

        tvGust    = findViewById(R.id.tvGust);
        tvGustKts = findViewById(R.id.tvGustKts);
    }

    public void refresh(Report buoy) {
        // A null report or a gust equal to INVALID_DOUBLE removes the row from the layout.
        if ((null == buoy) || (buoy._gst == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Display the gust
        String gustUnit = "m/s";
        double gust = buoy._gst;
        // Only the value "knots" converts; any other preference keeps the m/s reading.
        if (PreferencesManager.GetKnotsOrMs().equals("knots")) {
            gustUnit = "kts";
            gust = Utils.MsToKnots(gust);
        }

        tvGust.setText(Utils.oneDecimalFormatter.format(gust));
        tvGustKts.setText(gustUnit);
    }
}
