/*
 * Runs one background refresh: it reads both addresses from preferences, updates the details of
 * every registered station, then fetches, caches and applies data for each favorite before handing
 * control back to the UI thread.
 */
package com.drasario.noaaweatherbuoys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads NDBC's latest observations for every station and, for each favorite, the current
 * weather (XML) at its position, which is cached as "<id>.txt". Then ActMain refreshes the screen
 * on show. Both addresses are settings ("obs_url", "weather_url"); the weather one gets
 * "&lat=...&lon=..." appended.
 */
public class ThrBuoyUpdater extends Thread {
    private ActMain mActivity;

    //**********************************************************************************************

    public ThrBuoyUpdater(ActMain inActivity) {
        mActivity = inActivity;
    }

    //**********************************************************************************************

    @Override
    public void run() {
        // When a preference is not set, the value in the string resource is used.
        String obsUrl = PreferencesManager.preferences.getString("obs_url", mActivity.getString(R.string.obs_url));
        String weatherUrl = PreferencesManager.preferences.getString("weather_url", mActivity.getString(R.string.weather_url));
        try {
            // Passing null updates every registered report; if this download fails, the error is
            // logged and the favorites loop still runs.
            ReportDataSet.parseNoaaLatestObs(download(obsUrl), null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileManager fm = new FileManager();
        for (String id : ReportDataSet.getFavorites()) {
            // An id that is not registered gives a blank Report, and its coordinates are appended
            // to the URL as they stand.
            Report report = ReportDataSet.get(id);
            try {
                String rawXml = download(weatherUrl + "&lat=" + report._latitude + "&lon=" + report._longitude);
                // The file is written before update so that loadFavorites can apply it again on a
                // later start; an IOException skips only this favorite.
                fm.writeFile(id + ".txt", rawXml);
                report.update(rawXml);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Views may only be touched on the UI thread, so refreshScreen is posted there.
        mActivity.runOnUiThread(() -> mActivity.refreshScreen());
    }

    //**********************************************************************************************

    private static String download(String inAddress) throws IOException {
        // An error response makes getInputStream throw IOException, which the caller logs; the
        // connection is closed in every case.
        HttpURLConnection connection = (HttpURLConnection) new URL(inAddress).openConnection();
        StringBuilder result = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Every line, the last included, ends with "\n", so CRLF line endings come back as
                // LF.
                result.append(line).append("\n");
            }
        } finally {
            connection.disconnect();
        }
        return result.toString();
    }
}
