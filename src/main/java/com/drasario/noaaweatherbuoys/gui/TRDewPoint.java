/*
 * Shows a report's dew point with a °C or °F label; as a TableRow it is meant to sit inside a
 * table layout. The constructor inflates the row layout and keeps its two text views. refresh
 * hides the row when the report or its dew point is missing, and otherwise converts and formats
 * the value.
 */
package com.drasario.noaaweatherbuoys.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.PreferencesManager;
import com.drasario.noaaweatherbuoys.R;
import com.drasario.noaaweatherbuoys.Report;
import com.drasario.noaaweatherbuoys.Utils;

public class TRDewPoint extends TableRow {
    private TextView tvDewPoint;
    private TextView tvDewPointF;

    public TRDewPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trdewpoint, this, true);

        tvDewPoint  = findViewById(R.id.tvDewPoint );
        tvDewPointF = findViewById(R.id.tvDewPointF);
    }

    public void refresh(Report buoy) {
        if ((null == buoy) || (buoy._dewp == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        // Reset to visible because an earlier refresh may have set the row GONE.
        setVisibility(View.VISIBLE);


        String dewPointUnit = "\u00B0C";
        double dewPoint = buoy._dewp;
        if (PreferencesManager.GetFahrenheitOrCelsius().equals("fahrenheit")) {
            dewPointUnit = "\u00B0F";
            dewPoint = Utils.CelsiusToFahrenheit(dewPoint);
        }

        tvDewPoint.setText(Utils.oneDecimalFormatter.format(dewPoint));
        tvDewPointF.setText(dewPointUnit);
    }
}
