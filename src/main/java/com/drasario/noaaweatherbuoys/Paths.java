package com.drasario.noaaweatherbuoys;

import java.util.Locale;

/**
 * Where the app keeps its files, and the locale of the texts it builds. ActMain sets PATH_APP to
 * the app's files folder, ending in a separator, when it starts.
 */
public class Paths {
    public static String PATH_APP = "";
    public static final Locale APP_LOCALE = Locale.US;
}
