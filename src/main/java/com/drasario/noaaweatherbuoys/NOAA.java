/*
 * Holds static lookups and two pure functions, with no state beyond the two tables filled when the
 * class loads.
 */
package com.drasario.noaaweatherbuoys;

import java.util.HashMap;

/**
 * NDBC naming and geometry: state and province codes, distances and compass points.
 */
public class NOAA {

    /**
     * Zone names as FrgAll lists them, mapped to the state or province code of the stations.
     */
    public static final HashMap<String, String> statesName = new HashMap<>();
    static {
        // Keys must equal the zone names exactly, for example "Wisconsin" gives "WI"; a HashMap
        // keeps no order.
        statesName.put("Alabama", "AL"); statesName.put("Alaska", "AK");
        statesName.put("British Columbia", "BC"); statesName.put("California", "CA");
        statesName.put("Connecticut", "CT"); statesName.put("Delaware", "DE");
        statesName.put("Florida", "FL"); statesName.put("Georgia", "GA");
        statesName.put("Hawaii", "HI"); statesName.put("Illinois", "IL");
        statesName.put("Indiana", "IN"); statesName.put("Louisiana", "LA");
        statesName.put("Maine", "ME"); statesName.put("Maryland", "MD");
        statesName.put("Massachusetts", "MA"); statesName.put("Michigan", "MI");
        statesName.put("Minnesota", "MN"); statesName.put("Mississippi", "MS");
        statesName.put("New Hampshire", "NH"); statesName.put("New Jersey", "NJ");
        statesName.put("New York", "NY"); statesName.put("North Carolina", "NC");
        statesName.put("Nova Scotia", "NS"); statesName.put("Ohio", "OH");
        statesName.put("Oregon", "OR"); statesName.put("Pennsylvania", "PA");
        statesName.put("Rhode Island", "RI"); statesName.put("South Carolina", "SC");
        statesName.put("Texas", "TX"); statesName.put("Virginia", "VA");
        statesName.put("Washington", "WA"); statesName.put("Washington, D.C.", "DC");
        statesName.put("Wisconsin", "WI");
    }

    /**
     * Sixteen names, clockwise from north and 22.5 degrees apart, so index times 22.5 is each
     * name's bearing.
     */
    private static final String[] cardinalPoints = { "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW" };

    //**********************************************************************************************

    /**
     * Great-circle distance in nautical miles between two positions given in degrees.
     */
    public static double distance(double inLatitude1, double inLongitude1, double inLatitude2, double inLongitude2) {
        double dLatitude = Math.toRadians(inLatitude2 - inLatitude1);
        double dLongitude = Math.toRadians(inLongitude2 - inLongitude1);
        // Haversine term: a stays within 0 to 1 for any two positions, and asin needs that.
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(inLatitude1))
                * Math.cos(Math.toRadians(inLatitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        // 3440.065 is the Earth's mean radius in nautical miles. For example, one degree of
        // latitude gives asin(sin(0.00873)) ≈ 0.00873, times 6880.13, about 60.0 nm.
        return 2 * 3440.065 * Math.asin(Math.sqrt(a));
    }

    //**********************************************************************************************

    /**
     * The nearest of the 16 compass points, so 0 gives "N", 225 "SW" and 350 "N".
     */
    public static String degreesToCardinalNotation(double inDegrees) {
        // The double modulo maps any angle into 0 to 360, so -90 gives 270, then 270 / 22.5 = 12,
        // which is "W". The final % 16 folds a rounded 16 back to "N".
        int index = (int) Math.round((((inDegrees % 360) + 360) % 360) / 22.5) % 16;
        return cardinalPoints[index];
    }
}
