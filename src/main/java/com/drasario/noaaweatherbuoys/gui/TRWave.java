/*
 * Shows the wave direction in cardinal notation and the wave height in metres or feet. The
 * constructor inflates the layout and keeps three text views. refresh hides the whole row only
 * when both readings are missing; otherwise it shows each reading that is present and hides the
 * views of the one that is absent.
 */
package com.drasario.noaaweatherbuoys.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.NOAA;
import com.drasario.noaaweatherbuoys.PreferencesManager;
import com.drasario.noaaweatherbuoys.R;
import com.drasario.noaaweatherbuoys.Report;
import com.drasario.noaaweatherbuoys.Utils;

public class TRWave extends LinearLayout {
    private TextView tvWaveDirection;
    private TextView tvWaveHeight;
    private TextView tvWaveHeightFt;

    public TRWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trwave, this, true);

        tvWaveDirection = findViewById(R.id.tvWaveDirection);
        tvWaveHeight    = findViewById(R.id.tvWaveHeight   );
        tvWaveHeightFt  = findViewById(R.id.tvWaveHeightFt );
    }

    public void refresh(Report buoy) {
        // With && the row stays visible if either reading exists; for example, a height with no
        // direction shows only the height views.
        if ((null == buoy) || (buoy._mwd == Utils.INVALID_DOUBLE && buoy._wvht == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Wave direction
        if (buoy._mwd != Utils.INVALID_DOUBLE) {
            tvWaveDirection.setText(NOAA.degreesToCardinalNotation(buoy._mwd));
            // Set visible again, since an earlier report without a direction may have hidden this
            // view.
            tvWaveDirection.setVisibility(View.VISIBLE);
        }
        else {
            tvWaveDirection.setVisibility(View.GONE);
        }

        // Display the height
        if (buoy._wvht != Utils.INVALID_DOUBLE) {
            // Feet or meters?
            String heightUnit = "m";
            double height = buoy._wvht;
            // Any preference value other than "feet" keeps metres.
            if (PreferencesManager.GetFeetOrMeters().equals("feet")) {
                heightUnit = "ft";
                height = Utils.MetersToFeet(height);
            }

            tvWaveHeight.setText(Utils.oneDecimalFormatter.format(height));
            tvWaveHeightFt.setText(heightUnit);
            tvWaveHeight.setVisibility(View.VISIBLE);
            tvWaveHeightFt.setVisibility(View.VISIBLE);
        }
        else {
            tvWaveHeight.setVisibility(View.GONE);
            // Both number and unit are hidden so that no unit label is left standing alone.
            tvWaveHeightFt.setVisibility(View.GONE);
        }
    }
}
