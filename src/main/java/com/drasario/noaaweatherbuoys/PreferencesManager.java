package com.drasario.noaaweatherbuoys;

import android.content.SharedPreferences;

/**
 * Reads the unit settings that FrgSettings stores. ActMain sets preferences to the app's default
 * SharedPreferences when it starts.
 */
public class PreferencesManager {
    public static SharedPreferences preferences;

    public static String GetFahrenheitOrCelsius() {
        return preferences.getString("temperature", "fahrenheit");
    }

    public static String GetFeetOrMeters() {
        return preferences.getString("wave_height", "feet");
    }

    public static String GetKnotsOrMs() {
        return preferences.getString("wind_speed", "knots");
    }
}
