/*
 * Starts the app and switches its screens. onCreate sets the files folder and preferences, parses
 * the bundled station list into ReportDataSet, loads the favorites and wires the drawer. It also
 * loads an interstitial ad and shows Favorites on a fresh start. It then starts ThrBuoyUpdater,
 * which calls refreshScreen back when it ends. Every screen goes through showFragment into
 * content_frame: drawer screens replace the current one, while report and zone screens are pushed
 * onto the back stack.
 */
package com.drasario.noaaweatherbuoys;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * The launcher activity: loads the stations and favorites, starts the data update, and switches
 * the screens that the drawer rows open.
 */
public class ActMain extends Activity implements AdapterView.OnItemClickListener {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private InterstitialAd mInterstitialAd;
    /**
     * Package-visible, not private; started only once stations and favorites are in ReportDataSet.
     */
    ThrBuoyUpdater mBuoyUpdater;

    //**********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);

        // Ends in a separator so a file name can be appended directly, as in PATH_APP +
        // "44013.txt".
        Paths.PATH_APP = getFilesDir().getAbsolutePath() + File.separator;
        // PreferencesManager's getters read this static field, so it must be set before any report
        // screen builds its rows.
        PreferencesManager.preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // One station a line: id|latitude|longitude|region|state|name. The first line that
        // readResourceFile gives is empty and is skipped with any other malformed one.
        String[] lines = new FileManager().readResourceFile(getResources(), R.raw.stations).split("\n");
        for (String line : lines) {
            String[] fields = line.split("\\|");
            // Exactly six fields are needed: a name containing '|' splits into more and its line
            // is dropped. A line of six fields must still have coordinates that parseDouble
            // accepts.
            if (fields.length == 6) {
                Report report = new Report();
                report._id = fields[0];
                report._latitude = Double.parseDouble(fields[1]);
                report._longitude = Double.parseDouble(fields[2]);
                report._region = fields[3];
                report._state = fields[4];
                report._description = fields[5];
                ReportDataSet.put(report);
            }
        }
        // Loaded after the stations, since FrgFavorites looks each favorite id up among them with
        // ReportDataSet.get.
        ReportDataSet.loadFavorites();

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setAdapter(new DrawerAdapter(this));
        mDrawerList.setOnItemClickListener(this);

        mInterstitialAd = new InterstitialAd(this);
        // Requested now so that ShowInterstitialAd finds it ready later; it shows only once
        // isLoaded is true.
        mInterstitialAd.loadAd();

        // On recreation the FragmentManager restores the screen that was on show, and a new
        // Favorites here would replace it.
        if (savedInstanceState == null) {
            showFragment(new FrgFavorites(), false);
        }

        // Started last; its end comes back through refreshScreen on the UI thread.
        mBuoyUpdater = new ThrBuoyUpdater(this);
        mBuoyUpdater.start();
    }

    //**********************************************************************************************

    /**
     * Drawer rows, in DrawerAdapter's order.
     */
    @Override
    public void onItemClick(AdapterView<?> inParent, View inView, int inPosition, long inId) {
        Fragment fragment;
        // Position 0 and any unknown position fall to Favorites. For example, position 3 is the
        // "List" row and opens FrgAll.
        switch (inPosition) {
            case 1: fragment = new FrgMap(); break;
            case 2: fragment = new FrgSearch(); break;
            case 3: fragment = new FrgAll(); break;
            case 4: fragment = new FrgSettings(); break;
            case 5: fragment = new FrgInfo(); break;
            case 6: fragment = new FrgBeAwesome(); break;
            default: fragment = new FrgFavorites(); break;
        }
        // Not added to the back stack, so Back does not undo a drawer switch.
        showFragment(fragment, false);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    //**********************************************************************************************

    private void showFragment(Fragment inFragment, boolean inAddToBackStack) {
        // Each call replaces whatever occupies content_frame. With inAddToBackStack set, Back
        // brings the replaced screen back.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, inFragment);
        if (inAddToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit runs later on the main thread, which is why the tests idle before reading the new
        // screen.
        transaction.commit();
    }

    //**********************************************************************************************

    /**
     * @param inFilterBy "region" or "state"
     * @param inZone     a zone name as FrgAll lists it
     */
    public void showReportsInZoneFragment(String inFilterBy, String inZone) {
        Bundle args = new Bundle();
        args.putString("FILTER_BY", inFilterBy);
        args.putString("ZONE", inZone);
        Fragment fragment = new FrgBuoysInZone();
        fragment.setArguments(args);
        // Pushed so that Back returns to the zone list, which is how the test steps through each
        // zone.
        showFragment(fragment, true);
    }

    //**********************************************************************************************

    public void showReportFragment(String inBuoyID) {
        Bundle args = new Bundle();
        // FrgReport reads this "ID" key in onCreateView, so the two must stay the same.
        args.putString("ID", inBuoyID);
        Fragment fragment = new FrgReport();
        fragment.setArguments(args);
        showFragment(fragment, true);
    }

    //**********************************************************************************************

    public void ShowInterstitialAd() {
        // When the ad is not yet loaded the call does nothing, and nothing here retries it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    //**********************************************************************************************

    /**
     * Called on the UI thread when ThrBuoyUpdater ends: builds the screen on show anew from the
     * updated data.
     */
    public void refreshScreen() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null && !isDestroyed()) {
            // Detaching and attaching rebuilds the fragment's view from ReportDataSet.
            // commitAllowingStateLoss is used because the updater can end after the state is
            // saved, when commit would throw; isDestroyed skips an activity that is already gone.
            getFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
        }
    }
}
