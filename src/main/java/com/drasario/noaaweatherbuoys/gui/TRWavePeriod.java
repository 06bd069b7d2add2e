/*
 * Shows the dominant wave period in whole seconds. The constructor inflates the layout and keeps
 * the number and unit views; refresh hides the row when the report or _dpd is missing.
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

public class TRWavePeriod extends LinearLayout {
    private TextView tvPeriod;
    private TextView tvPeriodSec;

    public TRWavePeriod(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trwaveperiod, this, true);

        tvPeriod    = findViewById(R.id.tvPeriod   );
        tvPeriodSec = findViewById(R.id.tvPeriodSec);
    }

    public void refresh(Report buoy) {
        if ((null == buoy) || (buoy._dpd == Utils.INVALID_DOUBLE)) {
            setVisibility(View.GONE);
            return;
        }

        // Math.round on a double returns a long, which is cast to int below; for example 7.5
        // becomes 8 and 7.4 becomes 7.
        setVisibility(View.VISIBLE);

        // Dominant wave period
        tvPeriod.setText(Integer.toString((int) Math.round(buoy._dpd)));
        tvPeriodSec.setText("sec");
    }
}
