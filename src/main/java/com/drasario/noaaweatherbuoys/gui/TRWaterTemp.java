/*
 * Shows a report's water temperature with a °C or °F label, following the temperature preference.
 * The constructor inflates the layout and keeps the value and unit views. refresh hides the row
 * when the report or its water temperature is missing, and otherwise converts the value if needed
 * and formats it.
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

public class TRWaterTemp extends LinearLayout {
    private TextView tvWaterTemp;
    private TextView tvWaterTempF;

    public TRWaterTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trwatertemp, this, true);

        tvWaterTemp  = findViewById(R.id.tvWaterTemp );
        tvWaterTempF = findViewById(R.id.tvWaterTempF);
    }

    public void refresh(Report buoy ) {
        if ((null == buoy) || (buoy._wtmp == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        // Needed because a previous report without a water temperature may have left the row GONE.
        setVisibility(View.VISIBLE);

        // Display the temperature
        String temperatureUnit = "\u00B0C";
        double temperature = buoy._wtmp;
        // Only the exact value "fahrenheit" converts; anything else shows the stored Celsius
        // reading.
        if (PreferencesManager.GetFahrenheitOrCelsius().equals("fahrenheit")) {
            temperatureUnit = "\u00B0F";
            temperature = Utils.CelsiusToFahrenheit(temperature);
        }

        tvWaterTemp.setText(Utils.oneDecimalFormatter.format(temperature));
        tvWaterTempF.setText(temperatureUnit);
    }
}
