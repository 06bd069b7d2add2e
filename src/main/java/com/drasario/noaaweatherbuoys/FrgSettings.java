package com.drasario.noaaweatherbuoys;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Units of the report rows and the two server addresses, kept in the app's default
 * SharedPreferences.
 */
public class FrgSettings extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
