/*
 * Builds the report screen from the Report that ReportDataSet holds for the "ID" argument. It
 * fills in name, id and time, then hands the same Report to each of the ten row views, which
 * format it in the chosen units and hide rows without data. The star's image follows
 * ReportDataSet.isFavorite both when the screen is built and after every tap.
 */
package com.drasario.noaaweatherbuoys;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.gui.TRAirTemp;
import com.drasario.noaaweatherbuoys.gui.TRAtmPressure;
import com.drasario.noaaweatherbuoys.gui.TRDewPoint;
import com.drasario.noaaweatherbuoys.gui.TRSunrise;
import com.drasario.noaaweatherbuoys.gui.TRSunset;
import com.drasario.noaaweatherbuoys.gui.TRWaterTemp;
import com.drasario.noaaweatherbuoys.gui.TRWave;
import com.drasario.noaaweatherbuoys.gui.TRWavePeriod;
import com.drasario.noaaweatherbuoys.gui.TRWind;
import com.drasario.noaaweatherbuoys.gui.TRWindGust;

/**
 * The report of the station given by the "ID" argument. The star adds it to or removes it from
 * the favorites, which are saved to favorites.txt at once.
 */
public class FrgReport extends Fragment implements View.OnClickListener {
    /**
     * Kept for onClick, which runs after onCreateView has set it.
     */
    private String mBuoyID;
    private ImageView mIvStar;

    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_report, container, false);

        mBuoyID = getArguments().getString("ID");
        Report report = ReportDataSet.get(mBuoyID);

        ((TextView) v.findViewById(R.id.tvReportName)).setText(report._description);
        ((TextView) v.findViewById(R.id.tvReportId)).setText(report._id);
        String time = Utils.calendarToLocalString(report._time);
        // For an unknown time the view keeps its layout text, since calendarToLocalString returns
        // INVALID_STRING then.
        if (!time.equals(Utils.INVALID_STRING)) {
            ((TextView) v.findViewById(R.id.tvReportTime)).setText(time);
        }

        ((TRWind) v.findViewById(R.id.rowWind)).refresh(report);
        ((TRWindGust) v.findViewById(R.id.rowWindGust)).refresh(report);
        ((TRWave) v.findViewById(R.id.rowWave)).refresh(report);
        ((TRWavePeriod) v.findViewById(R.id.rowWavePeriod)).refresh(report);
        ((TRAtmPressure) v.findViewById(R.id.rowAtmPressure)).refresh(report);
        ((TRAirTemp) v.findViewById(R.id.rowAirTemp)).refresh(report);
        ((TRWaterTemp) v.findViewById(R.id.rowWaterTemp)).refresh(report);
        ((TRDewPoint) v.findViewById(R.id.rowDewPoint)).refresh(report);
        ((TRSunrise) v.findViewById(R.id.rowSunrise)).refresh(report);
        ((TRSunset) v.findViewById(R.id.rowSunset)).refresh(report);

        mIvStar = v.findViewById(R.id.ivStar);
        mIvStar.setOnClickListener(this);
        // Drawn once from the current state, before any tap.
        showStar();

        return v;
    }

    //**********************************************************************************************

    @Override
    public void onClick(View v) {
        FileManager fm = new FileManager();
        if (ReportDataSet.isFavorite(mBuoyID)) {
            ReportDataSet.buoyFavorites.remove(mBuoyID);
            // A station that stops being a favorite loses its cached <id>.txt file, which the test
            // checks is gone after unstarring.
            fm.deleteFile(mBuoyID + ".txt");
        }
        else {
            // Appended, so favorites keep the order they were added in.
            ReportDataSet.buoyFavorites.add(mBuoyID);
        }
        // The whole list is rewritten on each tap as comma-terminated ids, for example
        // "44013,44098,", and is read back on the next start.
        fm.writeFile("favorites.txt", ReportDataSet.getFavoritesCsv());
        // Redrawn from the updated set, so the star always matches what was saved.
        showStar();
    }

    //**********************************************************************************************

    private void showStar() {
        mIvStar.setImageResource(ReportDataSet.isFavorite(mBuoyID) ? R.drawable.ic_star : R.drawable.ic_star_border);
    }
}
