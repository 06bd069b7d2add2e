package com.drasario.noaaweatherbuoys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;

import stubserver.StubServer;

/**
 * Starts the stand-in server on the data in stubs/data (or the files given as -Dobs and -Dweather), points the app's two addresses at it, and
 * starts ActMain as the Android host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        ReportDataSet.clear();
        server = StubServer.start(0, Path.of(System.getProperty("obs", "stubs/data/latest_obs.txt")),
                Path.of(System.getProperty("weather", "stubs/data/weather.txt")));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("obs_url", base + "/data/latest_obs/latest_obs.txt")
                .putString("weather_url", base + "/data/2.5/weather?mode=xml").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Starts ActMain and waits until its data update has ended and the screen is refreshed. */
    protected ActMain startApp() throws InterruptedException {
        ActMain activity = Robolectric.buildActivity(ActMain.class).setup().get();
        activity.mBuoyUpdater.join();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on show. */
    protected static Fragment current(ActMain activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps row inPosition of a list, as a user would. */
    protected static void tap(ListView inListView, int inPosition) {
        inListView.performItemClick(inListView.getAdapter().getView(inPosition, null, inListView), inPosition, inPosition);
        idle();
    }
}
