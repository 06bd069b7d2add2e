/*
 * Shows the wind direction in cardinal notation and the wind speed in m/s or knots. The
 * constructor inflates the layout and keeps three text views. refresh hides the row only when both
 * direction and speed are missing; otherwise each reading is shown or hidden on its own, so a
 * partial report still fills part of the row.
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

public class TRWind extends LinearLayout {
    private TextView tvWindDirection;
    private TextView tvWindSpeed;
    private TextView tvWindSpeedKts;

    public TRWind(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trwind, this, true);

        tvWindDirection = findViewById(R.id.tvWindDirection);
        tvWindSpeed     = findViewById(R.id.tvWindSpeed    );
        tvWindSpeedKts  = findViewById(R.id.tvWindSpeedKts );
    }

    public void refresh(Report buoy) {
        // Because of &&, a report with only a speed or only a direction keeps the row visible.
        if ((null == buoy) || (buoy._wdir == Utils.INVALID_DOUBLE && buoy._wspd == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Wind direction
        if (buoy._wdir != Utils.INVALID_DOUBLE) {
            tvWindDirection.setText(NOAA.degreesToCardinalNotation(buoy._wdir));
            // Made visible again because an earlier report without a direction may have hidden it.
            tvWindDirection.setVisibility(View.VISIBLE);
        }
        else {
            tvWindDirection.setVisibility(View.GONE);
        }

        // Wind speed
        if (buoy._wspd != Utils.INVALID_DOUBLE) {
            String windSpeedUnit = "m/s";
            double windSpeed = buoy._wspd;
            // Any preference value other than "knots" leaves the speed in m/s.
            if (PreferencesManager.GetKnotsOrMs().equals("knots")) {
                windSpeedUnit = "kts";
                windSpeed = Utils.MsToKnots(windSpeed);
            }
            tvWindSpeed.setText(Utils.oneDecimalFormatter.format(windSpeed));
            tvWindSpeedKts.setText(windSpeedUnit);
            tvWindSpeed.setVisibility(View.VISIBLE);
            tvWindSpeedKts.setVisibility(View.VISIBLE);
        }
        else {
            tvWindSpeed.setVisibility(View.GONE);
            // Number and unit are hidden together so a lone unit label never shows.
            tvWindSpeedKts.setVisibility(View.GONE);
        }
    }
}
