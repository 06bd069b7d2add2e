package com.drasario.noaaweatherbuoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.drasario.noaaweatherbuoys.gui.TRAtmPressure;
import com.drasario.noaaweatherbuoys.gui.TRWave;
import com.drasario.noaaweatherbuoys.gui.TRWind;
import com.drasario.owm.OwmParser;
import com.drasario.owm.OwmReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The rules that the jobs rest on, class by class, with their branches and error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Two comment lines that come before the observation rows; the first names the 22 columns a
     * full row has.
     */
    private static final String HEADERS = "#STN LAT LON YYYY MM DD hh mm WDIR WSPD GST WVHT DPD APD MWD PRES PTDY ATMP WTMP DEWP VIS TIDE\n#text\n";
    private static final String WEATHER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<current>\n"
            + "<city name=\"Boston\"><coord lat=\"42.3\" lon=\"-70.6\"/><country>US</country>"
            + "<sun rise=\"2026-12-17T12:08:00\" set=\"2026-12-17T21:14:00\"/></city>\n"
            + "<temperature value=\"300\" min=\"273\" max=\"310\" unit=\"kelvin\"/>\n"
            + "<weather number=\"803\" value=\"broken clouds\"/></current>\n";

    /**
     * Returns the stored object itself, so a test can read the fields that later parsing writes
     * into it.
     */
    private static Report station(String inId, double inLatitude, double inLongitude) {
        Report report = new Report();
        report._id = inId;
        report._description = "Station " + inId;
        report._latitude = inLatitude;
        report._longitude = inLongitude;
        ReportDataSet.put(report);
        return report;
    }

    @Before
    public void setUp() {
        // ReportDataSet is static, so without this, stations from one test would remain for the
        // next.
        ReportDataSet.clear();
        // FileManager writes under Paths.PATH_APP, so this keeps each test's files in the
        // application's files folder.
        Paths.PATH_APP = RuntimeEnvironment.getApplication().getFilesDir() + File.separator;
    }

    @Test
    public void observationsParseOnlyWholeRowsOfStoredStations() {
        Report a = station("A1", 42.0, -70.0);
        Report b = station("B2", 43.0, -70.0);
        // B2's row has 21 of the 22 columns, so none of its values is taken; C3 has a full row but
        // no stored station, so none is made for it.
        ReportDataSet.parseNoaaLatestObs(HEADERS
                + "A1 42.0 -70.0 2026 12 17 21 50 290 8.0 10.0 1.2 7 5.4 80 1012.3 +1.2 2.1 7.5 -3.0 MM MM\n"
                + "B2 43.0 -70.0 2026 12 17 21 50 290 8.0 10.0 1.2 7 5.4 80 1012.3 +1.2 2.1 7.5 -3.0 MM\n"
                + "C3 44.0 -70.0 2026 12 17 21 50 MM 8.0 10.0 1.2 7 5.4 80 1012.3 +1.2 2.1 7.5 -3.0 MM MM\n", null);
        assertEquals(8.0, a._wspd, 0.0);
        assertEquals(1.2, a._ptdy, 0.0);
        // The file's month 12 is kept in Calendar's zero-based form, 11.
        assertEquals(11, a._time.get(Calendar.MONTH));
        assertEquals(Utils.INVALID_DOUBLE, b._wspd, 0.0);
        assertFalse(ReportDataSet.exists("C3"));

        // A missing value and a decimal wind direction fall back to the marker alone; a station
        // left out of idList keeps what it had.
        ArrayList<String> onlyA = new ArrayList<>();
        onlyA.add("A1");
        ReportDataSet.parseNoaaLatestObs(HEADERS
                + "A1 42.0 -70.0 2026 12 17 22 50 290.5 MM 10.0 1.2 7 5.4 80 1012.3 +1.2 2.1 7.5 -3.0 MM MM\n"
                + "B2 43.0 -70.0 2026 12 17 22 50 290 9.0 10.0 1.2 7 5.4 80 1012.3 +1.2 2.1 7.5 -3.0 MM MM\n", onlyA);
        assertEquals(Utils.INVALID_DOUBLE, a._wdir, 0.0);
        assertEquals(Utils.INVALID_DOUBLE, a._wspd, 0.0);
        assertEquals(10.0, a._gst, 0.0);
        assertEquals(Utils.INVALID_DOUBLE, b._wspd, 0.0);
    }

    @Test
    public void weatherUpdateKeepsEarlierValuesWhereTheNewOnesAreMissing() {
        Report a = station("A1", 42.0, -70.0);
        // The maximum of 310 K comes back as 98.33 °F.
        a.update(WEATHER);
        assertEquals(803, a._conditionsId);
        assertEquals(12, a._sunrise.get(Calendar.HOUR_OF_DAY));
        assertEquals(1.8 * 36.85 + 32, a._tempMax, 1e-9);

        GregorianCalendar sunrise = a._sunrise;
        // An answer whose weather element has no number, and then text that is not XML, leave the
        // number and even the same sunrise object in place.
        a.update("<current><weather value=\"fog\"/></current>");
        a.update("not xml");
        assertEquals(803, a._conditionsId);
        assertSame(sunrise, a._sunrise);

        // A report for an id with no stored station adds no station.
        ReportDataSet.updateWithOwmReport("unknown", new OwmParser(WEATHER).parse());
        assertFalse(ReportDataSet.exists("unknown"));
    }

    @Test
    public void weatherParserNeedsOneCurrentElementAndNoDoctype() {
        OwmReport report = new OwmParser(WEATHER).parse();
        assertEquals("Boston", report.city);
        assertEquals(1.8 * 26.85 + 32, report.temperature, 1e-9);
        assertEquals("weather_1", report.weatherImageName);

        // Two current elements fail the parse and leave the -99999 marker, as does a DOCTYPE
        // before a single current element.
        assertEquals(-99999, new OwmParser("<x><current/><current/></x>").parse().weatherNumber);
        assertEquals(-99999, new OwmParser("<!DOCTYPE current []>" + WEATHER.substring(WEATHER.indexOf("<current>"))).parse().weatherNumber);
        // A sunrise that is not a date gives the shared INVALID_CALENDAR instance itself.
        assertSame(Utils.INVALID_CALENDAR, new OwmParser("<current><city><sun rise=\"soon\"/></city></current>").parse().sunrise);
    }

    @Test
    public void favoritesLoadKnownIdsOnceWithTheirCachedWeather() {
        station("A1", 42.0, -70.0);
        station("B2", 43.0, -70.0);
        FileManager fm = new FileManager();
        // A space, an unknown id, a repeat and a trailing comma: loading keeps the known ids once
        // each, in first-seen order, giving "B2,A1,".
        fm.writeFile("favorites.txt", "B2, unknown,A1,B2,");
        fm.writeFile("A1.txt", WEATHER);
        ReportDataSet.loadFavorites();
        assertEquals("B2,A1,", ReportDataSet.getFavoritesCsv());
        // Only A1 has a cached answer file, so B2 stays at INVALID_INT.
        assertEquals(803, ReportDataSet.get("A1")._conditionsId);
        assertEquals(Utils.INVALID_INT, ReportDataSet.get("B2")._conditionsId);
    }

    @Test
    public void filesAreWrittenWholeAndReadBackLineByLine() {
        FileManager fm = new FileManager();
        assertFalse(fm.writeFile("", "x"));
        assertTrue(fm.writeFile("f.txt", "a\nb"));
        assertTrue(fm.writeFile("f.txt", "c"));
        // The second write replaced the whole file, and each line read back is preceded by a
        // newline, so "c" returns as "\nc".
        assertEquals("\nc", fm.readFile("f.txt"));
        assertFalse(new File(Paths.PATH_APP + "f.txt_tmp").exists());
        fm.deleteFile("f.txt");
        assertEquals("", fm.readFile("f.txt"));
        // After cancel(), even the bundled stations resource reads as an empty string.
        fm.cancel();
        assertEquals("", fm.readResourceFile(RuntimeEnvironment.getApplication().getResources(), R.raw.stations));
    }

    @Test
    public void searchReadsEachPositionFormAndListsNearestFirst() {
        station("FAR", 43.0, -70.0);
        station("NEAR", 42.1, -70.0);
        station("SOUTH", -10.0, 10.0);
        SearchEngine engine = new SearchEngine();
        // The same position four ways: a comma or a space between the numbers, and signed degrees
        // or N/S/E/W letters.
        for (String text : new String[] { "42, -70", "42n, 70w", "42 -70", "42n 70w" }) {
            List<Report> found = engine.search(text);
            assertEquals(text, 2, found.size());
            assertEquals("NEAR", found.get(0)._id);
            // The expected distances follow 60 per degree: NEAR is 0.1° of latitude away, which
            // gives 6.0, and FAR is 1° away, which gives 60.0.
            assertEquals(6.0, found.get(0)._distance, 0.1);
            assertEquals(60.0, found.get(1)._distance, 0.1);
        }
        assertEquals("SOUTH", engine.search("10s 10e").get(0)._id);
        // A latitude of 95, past the pole, finds nothing.
        assertEquals(0, engine.search("95, -70").size());
        // Text that is not a position matches the descriptions, all of which start with "Station".
        assertEquals(3, engine.search("station").size());
        // The text search, run last, leaves NEAR without the distance the position searches gave
        // it.
        assertEquals(Utils.INVALID_DOUBLE, ReportDataSet.get("NEAR")._distance, 0.0);
    }

    @Test
    public void reportRowsShowAgainWhatANewReportHas() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        TRWind wind = new TRWind(context, null);
        TRWave wave = new TRWave(context, null);
        TRAtmPressure pressure = new TRAtmPressure(context, null);
        Report a = new Report();
        a._wdir = 290;
        a._wvht = 1.2;
        a._pres = 1012.3;
        a._ptdy = 1.2;
        Report b = new Report();
        b._wspd = 8.0;
        b._mwd = 80;
        b._pres = 1012.3;
        wind.refresh(a);
        wave.refresh(a);
        pressure.refresh(a);
        // b lacks what a had and has what a lacked, so each row must show values again after a hid
        // them.
        wind.refresh(b);
        wave.refresh(b);
        pressure.refresh(b);
        assertEquals(View.VISIBLE, wind.findViewById(R.id.tvWindSpeed).getVisibility());
        assertEquals(View.VISIBLE, wind.findViewById(R.id.tvWindSpeedKts).getVisibility());
        assertEquals(View.VISIBLE, wave.findViewById(R.id.tvWaveDirection).getVisibility());
        // b has no wave height or tendency, so the height is hidden and the tendency text is empty
        // rather than a's.
        assertEquals(View.GONE, wave.findViewById(R.id.tvWaveHeight).getVisibility());
        assertEquals("", ((TextView) pressure.findViewById(R.id.tvPresTendency)).getText().toString());
        wind.refresh(a);
        assertEquals(View.VISIBLE, wind.findViewById(R.id.tvWindDirection).getVisibility());
    }

    @Test
    public void compassPointsRoundToTheNearestOfSixteen() {
        assertEquals("N", NOAA.degreesToCardinalNotation(0));
        // Each of the 16 points spans 22.5°, so 355, being within 11.25° of 360, is N.
        assertEquals("N", NOAA.degreesToCardinalNotation(355));
        // Exactly half a step rounds up.
        assertEquals("NNE", NOAA.degreesToCardinalNotation(11.25));
        assertEquals("SW", NOAA.degreesToCardinalNotation(225));
        // -20 wraps to 340.
        assertEquals("NNW", NOAA.degreesToCardinalNotation(-20));
        // 90° of longitude along the equator is expected as 5400, again 60 per degree.
        assertEquals(5400.0, NOAA.distance(0, 0, 0, 90), 5.0);
    }

    @Test
    public void timesAreShownInTheLocalZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // The calendar's fields are read as UTC: 12:05 in June is 8:05 in New York, at UTC−4.
            assertEquals("June 1, 2020 8:05", Utils.calendarToLocalString(new GregorianCalendar(2020, 5, 1, 12, 5)));
            GregorianCalendar sunrise = new GregorianCalendar(2020, 0, 1, 12, 30);
            // In January New York is UTC−5, so 12:30 gives 7:30; the repeated call checks that the
            // first call left the calendar unchanged.
            assertEquals("7:30", Utils.calendarToTimeLocalString(sunrise));
            assertEquals("7:30", Utils.calendarToTimeLocalString(sunrise));
            assertEquals(Utils.INVALID_STRING, Utils.calendarToLocalString(Utils.INVALID_CALENDAR));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Kolkata is UTC+5:30, so 12:05 shows as 17:35, and the sunrise shows as 18:00.
            assertEquals("June 1, 2020 17:35", Utils.calendarToLocalString(new GregorianCalendar(2020, 5, 1, 12, 5)));
            assertEquals("18:00", Utils.calendarToTimeLocalString(sunrise));
        } finally {
            // The default zone is process-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
