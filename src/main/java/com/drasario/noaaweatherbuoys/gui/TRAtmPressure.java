/*
 * Shows a report's barometric pressure in inches, together with a word for the pressure tendency.
 * The constructor inflates the layout into this row and keeps three text views. Each refresh hides
 * the whole row when the report or its pressure is missing, and otherwise rewrites all three
 * views.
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

public class TRAtmPressure extends LinearLayout {
    private TextView tvAtmPressure;
    private TextView tvAtmPressureIn;
    private TextView tvPresTendency;

    public TRAtmPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tratmpressure, this, true);

        tvAtmPressure   = findViewById(R.id.tvAtmPressure );
        tvAtmPressureIn = findViewById(R.id.tvAtmPressureIn);
        tvPresTendency  = findViewById(R.id.tvPresTendency );
    }

    public void refresh(Report buoy ) {
        // Only the pressure decides visibility; a missing tendency still leaves the row shown.
        if ((null == buoy) || (buoy._pres == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        // Shown again because an earlier refresh may have hidden the row; the conversion below
        // maps, for example, 1013.25 mb to about 29.918.
        setVisibility(View.VISIBLE);

        // Display the pressure (millibars converted to inches of mercury)
        tvAtmPressure.setText(Utils.twoDecimalsFormatter.format(buoy._pres * 0.0295271));

        // And the units too
        tvAtmPressureIn.setText("in");

        // Pressure tendency
        if (buoy._ptdy != Utils.INVALID_DOUBLE) {
            String pressureTendency = "steady";
            // Only the sign of _ptdy matters: for example -1.2 gives "falling", 0.0 gives "steady"
            // and 0.5 gives "rising".
            if (buoy._ptdy > 0.0) {
                pressureTendency = "rising";
            }
            else if (buoy._ptdy < 0.0) {
                pressureTendency = "falling";
            }
            tvPresTendency.setText(pressureTendency);
        }
        else {
            // Cleared so that text from an earlier report does not stay beside the new pressure.
            tvPresTendency.setText("");
        }
    }
}
