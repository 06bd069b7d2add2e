/*
 * Keeps one static registry of station reports for the whole process, holding each report both in
 * a list in the order it was added and in a map by id, plus a list of favorite ids. Reports are
 * first registered with put. parseNoaaLatestObs then fills in their details from a
 * whitespace-separated observation table, updateWithOwmReport adds extra fields, and loadFavorites
 * restores favorites from a comma-separated file and applies each one's cached text. Lookups never
 * return null: an unknown id or index gives a new blank Report that is not stored. Only parsing,
 * the extra update and the favorites load are synchronized on the class.
 */
package com.drasario.noaaweatherbuoys;

import android.util.Log;

import com.drasario.owm.OwmReport;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class ReportDataSet {

    /**
     * Favorite ids in the order they were added. It is public, so other code can change it
     * directly; loadFavorites itself adds only ids that are registered and not already present.
     */
    public static ArrayList<String> buoyFavorites = new ArrayList<>(200);
    /**
     * Holds the same Report objects as the map, in the order put first accepted them, so an index
     * used with get(int) is a registration position.
     */
    private static ArrayList<Report> buoyDataSetList = new ArrayList<>(700);
    /**
     * Keyed by Report._id; put is the only method here that adds to it, and it always adds to the
     * list at the same time.
     */
    private static HashMap<String,Report> buoyDataSetMap = new HashMap<>(700);

    /**
     * Accepts a report only when its id is new and returns true in that case; a duplicate id
     * returns false and leaves the stored report unchanged.
     */
    public static boolean put(Report report) {
        boolean bReturn = false;

        if (!buoyDataSetMap.containsKey(report._id)) {
            buoyDataSetList.add(report);
            buoyDataSetMap.put(report._id, report);
            bReturn = true;
        }

        return bReturn;
    }

    /**
     * Returns the stored report, or a new blank Report that is never added, so changes made to the
     * blank are lost; call exists to tell the two cases apart.
     */
    public static Report get(String inBuoyID) {
        Report report;

        if (buoyDataSetMap != null) {
            if (buoyDataSetMap.containsKey(inBuoyID)) {
                report = ReportDataSet.buoyDataSetMap.get(inBuoyID);
            }
            else {
                report = new Report();
            }
        }
        else {
            report = new Report();
        }

        return report;
    }

    public static boolean exists(String inBuoyID) {
        boolean bReturn = false;

        if (buoyDataSetMap != null) {
            bReturn = buoyDataSetMap.containsKey(inBuoyID);
        }

        return bReturn;
    }

    /**
     * Indexes the insertion-order list; for example, with 3 reports, index 3 or -1 returns a new
     * blank Report.
     */
    public static Report get(int inID) {
        Report report;

        if(inID >= 0 && inID < buoyDataSetList.size())
        {
            report = buoyDataSetList.get(inID);
        }
        else
        {
            report = new Report();
        }

        return report;
    }

    public static int size() {
        return (buoyDataSetList.size());
    }

    /**
     * After this, loadFavorites adds nothing until reports are put again, because it only accepts
     * ids already in the map.
     */
    public static void clear() {
        buoyDataSetMap.clear();
        buoyFavorites.clear();
        buoyDataSetList.clear();
    }

    /**
     * Updates only reports that are already registered; ids not in the map are skipped and never
     * added. A null idList means every registered id is accepted.
     */
    public synchronized static void parseNoaaLatestObs(String data, ArrayList<String> idList) {
        String[] lines = data.split("\n");

        // Starting at 2 skips the first two lines of the table.
        for (int i=2; i<lines.length; i++) {
            // A line with leading whitespace splits into an empty first token, so its token count
            // differs and it falls into the logging branch.
            String[] tokens = lines[i].split("\\s+");

            // Rows with any other count, including blank lines (one empty token), are logged and
            // skipped.
            if(tokens.length == 22)
            {
                String reportID = tokens[0];

                if((idList == null) || (idList.contains(reportID)))
                {
                    Report report = buoyDataSetMap.get(reportID);

                    if (report != null) {
                        GregorianCalendar calendar;
                        try {
                            int nDetailUpdateYear = Integer.parseInt(tokens[3]);
                            int nDetailUpdateMonth = Integer.parseInt(tokens[4]);
                            int nDetailUpdateDay = Integer.parseInt(tokens[5]);
                            int nDetailUpdateHour = Integer.parseInt(tokens[6]);
                            int nDetailUpdateMinute = Integer.parseInt(tokens[7]);

                            // GregorianCalendar months are zero-based, so a month token of 3
                            // becomes index 2; the fields are read in the default time zone.
                            calendar = new GregorianCalendar(nDetailUpdateYear,nDetailUpdateMonth-1,nDetailUpdateDay,nDetailUpdateHour,nDetailUpdateMinute);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            calendar = Utils.INVALID_CALENDAR;
                        }

                        double dWindDirection;
                        try {
                            // Parsed as an int and then widened, so a token such as 12.5 fails
                            // here and becomes INVALID_DOUBLE.
                            dWindDirection = Integer.parseInt(tokens[8]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dWindDirection = Utils.INVALID_DOUBLE;
                        }

                        // Each remaining column is parsed on its own, so one non-numeric token
                        // sets only that value to INVALID_DOUBLE and the rest of the row is still
                        // used.
                        double dWindSpeed;
                        try {
                            dWindSpeed = Double.parseDouble(tokens[9]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dWindSpeed = Utils.INVALID_DOUBLE;
                        }

                        double dWindGust;
                        try {
                            dWindGust = Double.parseDouble(tokens[10]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dWindGust = Utils.INVALID_DOUBLE;
                        }

                        double dWaveHeight;
                        try {
                            dWaveHeight = Double.parseDouble(tokens[11]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dWaveHeight = Utils.INVALID_DOUBLE;
                        }

                        double dDominantWavePeriod;
                        try {
                            dDominantWavePeriod = Double.parseDouble(tokens[12]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dDominantWavePeriod = Utils.INVALID_DOUBLE;
                        }

                        double dAverageWavePeriod;
                        try {
                            dAverageWavePeriod = Double.parseDouble(tokens[13]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dAverageWavePeriod = Utils.INVALID_DOUBLE;
                        }

                        double dMeanDirection;
                        try {
                            dMeanDirection = Double.parseDouble(tokens[14]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dMeanDirection = Utils.INVALID_DOUBLE;
                        }

                        double dPressure;
                        try {
                            dPressure = Double.parseDouble(tokens[15]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dPressure = Utils.INVALID_DOUBLE;
                        }

                        double dPressureTendency;
                        try {
                            dPressureTendency = Double.parseDouble(tokens[16]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dPressureTendency = Utils.INVALID_DOUBLE;
                        }

                        double dAirTemp;
                        try {
                            dAirTemp = Double.parseDouble(tokens[17]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dAirTemp = Utils.INVALID_DOUBLE;
                        }

                        double dWaterTemp;
                        try {
                            dWaterTemp = Double.parseDouble(tokens[18]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dWaterTemp = Utils.INVALID_DOUBLE;
                        }

                        double dDewPoint;
                        try {
                            dDewPoint = Double.parseDouble(tokens[19]);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            dDewPoint = Utils.INVALID_DOUBLE;
                        }

                        // Columns 8 to 19 are passed in order; tokens 1, 2, 20 and 21 are not
                        // read, and the last two arguments are always the sentinel.
                        report.setDetails(calendar, dWindDirection, dWindSpeed,
                                dWindGust, dWaveHeight, dDominantWavePeriod,
                                dAverageWavePeriod, dMeanDirection, dPressure,
                                dPressureTendency, dAirTemp, dWaterTemp,
                                dDewPoint, Utils.INVALID_DOUBLE, Utils.INVALID_DOUBLE);
                        // Records when this update happened, in epoch milliseconds from the device
                        // clock.
                        report._downloadTime = System.currentTimeMillis();
                    }
                }
            }
            else
            {
                Log.e("Wrong tokens number:", Integer.toString(tokens.length));
            }
        }
    }

    /**
     * Copies only the fields the weather report actually carries, so a sentinel value keeps the
     * stored value; an unregistered id changes nothing.
     */
    public synchronized static void updateWithOwmReport(String reportId, OwmReport owmReport)
    {
        Report report = buoyDataSetMap.get(reportId);

        if(report != null)
        {
            if(owmReport.weatherNumber != Utils.INVALID_INT) {
                report._conditionsId = owmReport.weatherNumber;
            }

            if(owmReport.minTemperature != Utils.INVALID_DOUBLE) {
                report._tempMin = owmReport.minTemperature;
            }

            if(owmReport.maxTemperature != Utils.INVALID_DOUBLE) {
                report._tempMax = owmReport.maxTemperature;
            }

            // The calendar checks compare references, so only the shared INVALID_CALENDAR object
            // counts as missing.
            if(owmReport.sunrise != Utils.INVALID_CALENDAR) {
                report._sunrise = owmReport.sunrise;
            }

            if(owmReport.sunset != Utils.INVALID_CALENDAR) {
                report._sunset = owmReport.sunset;
            }
        }
    }

    public static boolean isFavorite(String inBuoyID) {

        boolean bFav = false;

        if (buoyFavorites != null) {
            bFav = buoyFavorites.contains(inBuoyID);
        }

        return (bFav);
    }

    /**
     * Returns a new list, so callers such as the updater thread can loop over it while the
     * favorites list itself is being changed.
     */
    public static ArrayList<String> getFavorites() {

        ArrayList<String> favs = new ArrayList<>(buoyFavorites.size());

        for(int i=0; i<buoyFavorites.size(); i++) {

            favs.add(buoyFavorites.get(i));
        }

        return (favs);
    }

    /**
     * Returns "" for an index outside the list.
     */
    public static String getFavoriteId(int inIndex) {

        String stationID = "";

        if((inIndex >= 0) && (inIndex < buoyFavorites.size()))
        {
            stationID = buoyFavorites.get(inIndex);
        }

        return (stationID);
    }

    public static int favoritesSize(){

        return (buoyFavorites.size());
    }

    /**
     * Puts a comma after every id, for example "a,b,"; an empty list gives "".
     */
    public static String getFavoritesCsv() {

        String csvString = "";

        if (buoyFavorites != null) {

            for (int i = 0; i < buoyFavorites.size(); i++) {

                csvString += buoyFavorites.get(i) + ",";
            }
        }

        return(csvString);
    }

    /**
     * Must run after the reports are registered. Each trimmed id in favorites.txt is accepted only
     * if it is registered and not already a favorite, and then its cached file is applied to the
     * report.
     */
    public synchronized static void loadFavorites() {

        FileManager fm = new FileManager();
        String buoyIds = fm.readFile("favorites.txt");
        // StringTokenizer skips empty tokens, so ",,a," yields only "a", and a trailing comma
        // written by getFavoritesCsv does no harm.
        StringTokenizer st = new StringTokenizer(buoyIds, ",");
        while (st.hasMoreTokens()) {
            String id = st.nextToken().trim();
            if (buoyDataSetMap.containsKey(id)) {

                if (!buoyFavorites.contains(id)) {
                    buoyFavorites.add(id);

                    // Reads the file that ThrBuoyUpdater writes for each favorite under the same
                    // id + ".txt" name.
                    String rawXml = fm.readFile(id + ".txt");
                    Report report = buoyDataSetMap.get(id);
                    report.update(rawXml);
                }
            }
        }
    }
}
