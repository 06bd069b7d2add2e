/*
 * Shows a buoy report's air temperature as a number and a unit label, in the unit chosen in the
 * app preferences. The constructor inflates the row layout into this view and keeps its two text
 * views; refresh is then called with each report and either hides the whole row or fills it.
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

public class TRAirTemp extends LinearLayout {
    private TextView tvAirTemp;
    private TextView tvAirTempF;

    public TRAirTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this row and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.trairtemp, this, true);

        tvAirTemp  = findViewById(R.id.tvAirTemp );
        tvAirTempF = findViewById(R.id.tvAirTempF);
    }

    public void refresh(Report buoy ) {
        // A null report or the INVALID_DOUBLE marker means there is no reading, so the row is set
        // GONE and takes no space.
        if ((null == buoy) || (buoy._atmp == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // Display the temperature
        if (buoy._atmp != Utils.INVALID_DOUBLE) {
            String temperatureUnit = "\u00B0C";
            double temperature = buoy._atmp;
            // Any preference value other than "fahrenheit" keeps the stored Celsius value and the
            // °C label.
            if (PreferencesManager.GetFahrenheitOrCelsius().equals("fahrenheit")) {
                temperatureUnit = "\u00B0F";
                temperature = Utils.CelsiusToFahrenheit(temperature);
            }

            tvAirTemp.setText(Utils.oneDecimalFormatter.format(temperature));
            tvAirTempF.setText(temperatureUnit);
        }
    }
}
