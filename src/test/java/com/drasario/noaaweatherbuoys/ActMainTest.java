/*
 * Drives ActMain end to end through AppTestBase's startApp, tap, idle and current helpers, reading
 * the screen on show after each step. Expected values rest on the bundled station list of 55 lines
 * and on the observation and weather data the runs load. Several tests restart the activity and
 * check what was written under Paths.PATH_APP.
 */
package com.drasario.noaaweatherbuoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * One test a job, each through ActMain as a user taps through it.
 */
public class ActMainTest extends AppTestBase {

    /**
     * Reads the text of a TextView found by id within a screen or a list row.
     */
    private static String text(View inScreen, int inId) {
        return ((TextView) inScreen.findViewById(inId)).getText().toString();
    }

    private static ListView drawer(ActMain activity) {
        return activity.findViewById(R.id.left_drawer);
    }

    /**
     * showReportFragment commits asynchronously, so idle must run before the current fragment is
     * the report.
     */
    private static View openReport(ActMain activity, String inBuoyID) {
        activity.showReportFragment(inBuoyID);
        idle();
        return current(activity).getView();
    }

    @Test
    public void startLoadsStationsAndOpensFavorites() throws Exception {
        ActMain activity = startApp();
        // One station for each six-field line of the resource, and one drawer row for each case of
        // onItemClick plus Favorites.
        assertEquals(55, ReportDataSet.size());
        assertTrue(current(activity) instanceof FrgFavorites);
        assertEquals(7, drawer(activity).getAdapter().getCount());
    }

    @Test
    public void eachDrawerRowOpensItsScreen() throws Exception {
        ActMain activity = startApp();
        String[] labels = { "Favorites", "Map", "Search", "List", "Settings", "Info", "Be Awesome!" };
        Class<?>[] screens = { FrgFavorites.class, FrgMap.class, FrgSearch.class, FrgAll.class,
                FrgSettings.class, FrgInfo.class, FrgBeAwesome.class };
        // Going from the last row down means every tap lands on a screen other than the one on
        // show, and the run ends back on Favorites.
        for (int i = 6; i >= 0; i--) {
            // Builds the row straight from the adapter to check its label against the expected
            // order.
            View row = drawer(activity).getAdapter().getView(i, null, drawer(activity));
            assertEquals(labels[i], text(row, R.id.tvMenuItemLable));
            tap(drawer(activity), i);
            assertEquals(screens[i], current(activity).getClass());
        }
    }

    @Test
    public void listByRegionAndStateOpensReport() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 3);
        // The List screen is expected to hold 42 zone rows, each opening a non-empty list.
        int[] counts = new int[42];
        for (int zone = 0; zone < 42; zone++) {
            tap(((ListFragment) current(activity)).getListView(), zone);
            counts[zone] = ((ListFragment) current(activity)).getListAdapter().getCount();
            assertTrue("zone " + zone, counts[zone] > 0);
            // Every zone is popped before the next except the last, so the asserts below run on
            // that zone, Wisconsin.
            if (zone < 41) {
                activity.getFragmentManager().popBackStackImmediate();
            }
        }
        assertEquals(15, counts[0]);
        assertEquals(3, counts[37]);
        assertEquals("Buoys in Wisconsin:", text(current(activity).getView(), R.id.tvRegionBuoys));
        ListView stations = ((ListFragment) current(activity)).getListView();
        View row = stations.getAdapter().getView(0, null, stations);
        // Zone lists hide the distance column.
        assertEquals(View.GONE, row.findViewById(R.id.tvBuoyDistance).getVisibility());
        tap(stations, 0);
        // The first Wisconsin station is 45013, and tapping it opens its report.
        assertEquals("45013", text(current(activity).getView(), R.id.tvReportId));
    }

    @Test
    public void reportShowsObservationsAndHidesRowsWithoutData() throws Exception {
        ActMain activity = startApp();
        // 44013 is read in the default units: knots, feet and Fahrenheit.
        View report = openReport(activity, "44013");
        assertEquals("Boston 16 NM East of Boston, MA", text(report, R.id.tvReportName));
        // Only the clock part is checked, since the date part's form can vary.
        assertTrue(text(report, R.id.tvReportTime).endsWith(" 21:50"));
        assertEquals("WNW", text(report, R.id.tvWindDirection));
        assertEquals("15.6", text(report, R.id.tvWindSpeed));
        assertEquals("kts", text(report, R.id.tvWindSpeedKts));
        assertEquals("29.89", text(report, R.id.tvAtmPressure));
        assertEquals("rising", text(report, R.id.tvPresTendency));
        assertEquals("3.9", text(report, R.id.tvWaveHeight));
        assertEquals("35.8", text(report, R.id.tvAirTemp));

        // 45005 has no wind, air temperature or sunrise data, so those rows are GONE while water
        // temperature shows.
        report = openReport(activity, "45005");
        assertEquals(View.GONE, report.findViewById(R.id.rowWind).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.rowAirTemp).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.rowWaterTemp).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.rowSunrise).getVisibility());
    }

    @Test
    public void favoritesAreSavedUpdatedAndKeptAfterRestart() throws Exception {
        ActMain activity = startApp();
        openReport(activity, "44013").findViewById(R.id.ivStar).performClick();
        openReport(activity, "44098").findViewById(R.id.ivStar).performClick();
        // Ids are saved in starring order, each followed by a comma.
        assertEquals("44013,44098,", new FileManager().readFile("favorites.txt").trim());

        // Clearing the data set makes the second start load stations and favorites again from
        // files, which proves they persist.
        ReportDataSet.clear();
        activity = startApp();
        ListView favorites = ((ListFragment) current(activity)).getListView();
        assertEquals(2, favorites.getAdapter().getCount());
        assertTrue(new File(Paths.PATH_APP + "44013.txt").exists());
        tap(favorites, 0);
        // Sunrise and sunset come from the stored weather of the favorite.
        assertEquals("12:08", text(current(activity).getView(), R.id.tvSunrise));
        assertEquals("21:14", text(current(activity).getView(), R.id.tvSunset));

        // Unstarring deletes the station's file and rewrites the list without it.
        current(activity).getView().findViewById(R.id.ivStar).performClick();
        assertFalse(new File(Paths.PATH_APP + "44013.txt").exists());
        assertEquals("44098,", new FileManager().readFile("favorites.txt").trim());
    }

    @Test
    public void updateAppliesObservationsAndWeatherOfFavorites() throws Exception {
        // Set before start so that favorites.txt is written in the same folder ActMain points
        // PATH_APP at.
        Paths.PATH_APP = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir() + File.separator;
        new FileManager().writeFile("favorites.txt", "46026,");
        ActMain activity = startApp();
        Report report = ReportDataSet.get("46026");
        // The updater's results are expected in place once startApp returns.
        assertEquals(10.0, report._wspd, 0.0);
        assertEquals(15, report._sunrise.get(java.util.Calendar.HOUR_OF_DAY));
        // The cached station file holds the weather document, which names San Francisco.
        assertTrue(Files.readString(new File(Paths.PATH_APP + "46026.txt").toPath()).contains("San Francisco"));
        assertEquals(View.VISIBLE, openReport(activity, "46026").findViewById(R.id.rowSunset).getVisibility());
    }

    @Test
    public void searchByNameAndPosition() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 2);
        View screen = current(activity).getView();
        EditText search = screen.findViewById(R.id.etSearch);
        ListView results = ((ListFragment) current(activity)).getListView();

        // Mixed case still finds exactly one station by name.
        search.setText("BoSTon");
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals(1, results.getAdapter().getCount());

        // Each of the three position forms gives the same ranking, with 44013 nearest at 3.6 nm.
        for (String position : new String[] { "42.3N, 70.6W", "42.3 -70.6", "42.3N 70.6W" }) {
            search.setText(position);
            screen.findViewById(R.id.btnSearch).performClick();
            View first = results.getAdapter().getView(0, null, results);
            assertEquals("44013", text(first, R.id.tvBuoyId));
            assertEquals("3.6 nm", text(first, R.id.tvBuoyDistance));
            assertTrue(results.getAdapter().getCount() > 3);
        }
        // The second result is 44029.
        tap(results, 1);
        assertEquals("44029", text(current(activity).getView(), R.id.tvReportId));

        // Back returns to the search screen with a new view, so the field is looked up again.
        activity.getFragmentManager().popBackStackImmediate();
        search = current(activity).getView().findViewById(R.id.etSearch);
        search.setText("no such buoy");
        current(activity).getView().findViewById(R.id.btnSearch).performClick();
        // Text that matches nothing gives an empty list.
        assertEquals(0, ((ListFragment) current(activity)).getListAdapter().getCount());
    }

    @Test
    public void settingsChangeTheUnitsOfTheReport() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 4);
        FrgSettings settings = (FrgSettings) current(activity);
        ((ListPreference) settings.findPreference("temperature")).setValue("celsius");
        ((ListPreference) settings.findPreference("wave_height")).setValue("meters");
        ((ListPreference) settings.findPreference("wind_speed")).setValue("ms");
        // The three preferences set above are read when this report is built.
        View report = openReport(activity, "44013");
        // Consistent with 35.8 °F: (35.8 - 32) × 5/9 ≈ 2.11, shown as "2.1".
        assertEquals("2.1", text(report, R.id.tvAirTemp));
        assertEquals("\u00B0C", text(report, R.id.tvAirTempF));
        // 3.9 ft × 0.3048 ≈ 1.19 m, shown as "1.2".
        assertEquals("1.2", text(report, R.id.tvWaveHeight));
        assertEquals("m", text(report, R.id.tvWaveHeightFt));
        // 15.6 kts × 0.5144 ≈ 8.03 m/s, shown as "8".
        assertEquals("8", text(report, R.id.tvWindSpeed));
        assertEquals("m/s", text(report, R.id.tvWindSpeedKts));
    }

    @Test
    public void mapHasAMarkerPerStationAndOpensReport() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 1);
        // In the test run the map exposes its markers as TextViews under the MapView's first
        // child.
        ViewGroup markers = (ViewGroup) ((MapView) current(activity).getView()).getChildAt(0);
        // One marker for each of the 55 stations.
        assertEquals(55, markers.getChildCount());
        assertTrue(((TextView) markers.getChildAt(0)).getText().toString().startsWith("Boston"));
        // Clicking the marker reaches onInfoWindowClick, and the report opens once idle runs.
        markers.getChildAt(0).performClick();
        idle();
        assertEquals("44013", text(current(activity).getView(), R.id.tvReportId));
    }

    @Test
    public void infoTellsWhereTheDataComesFrom() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 5);
        // The Info text must name the National Data Buoy Center.
        assertTrue(((TextView) current(activity).getView()).getText().toString().contains("National Data Buoy Center"));
    }

    @Test
    public void beAwesomeShowsTheAd() throws Exception {
        ActMain activity = startApp();
        tap(drawer(activity), 6);
        current(activity).getView().findViewById(R.id.ivBeAwesome).performClick();
        idle();
        // In the test run the interstitial shows as an AlertDialog.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
