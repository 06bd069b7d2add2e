/*
 * Holds one weather report as public fields that callers read and write directly. The default
 * constructor sets every field to an invalid sentinel, so a field that nothing filled in can be
 * told apart from a real value. The copy constructor duplicates a report field by field. A static
 * method maps a weather condition code to an image name, which the parser stores next to the code.
 */
package com.drasario.owm;

import com.drasario.noaaweatherbuoys.Utils;

import java.util.GregorianCalendar;

public class OwmReport {
    // Place
    public String city;
    public String country;

    // Weather
    public String clouds;
    public String weather;
    public int weatherNumber;   // weather condition code
    public String weatherImageName;

    // Coordinates
    public double latitude;
    public double longitude;

    // Temperature
    public double temperature;
    public double minTemperature;
    public double maxTemperature;

    // Humidity & Pressure
    public double humidity;
    public double pressure;

    // Dates
    public GregorianCalendar sunrise;
    public GregorianCalendar sunset;
    public GregorianCalendar lastUpdate;

    /**
     * Starting every field at a sentinel lets the parser overwrite only what it finds and leave
     * the rest recognisably unset.
     */
    public OwmReport() {
        city = OwmParser.INVALID_STRING;
        country = OwmParser.INVALID_STRING;
        clouds = OwmParser.INVALID_STRING;
        weather = OwmParser.INVALID_STRING;
        weatherNumber = Utils.INVALID_INT;
        weatherImageName = OwmParser.INVALID_STRING;

        latitude = Utils.INVALID_DOUBLE;
        longitude = Utils.INVALID_DOUBLE;

        temperature = Utils.INVALID_DOUBLE;
        minTemperature = Utils.INVALID_DOUBLE;
        maxTemperature = Utils.INVALID_DOUBLE;

        humidity = Utils.INVALID_DOUBLE;
        pressure = Utils.INVALID_DOUBLE;

        sunrise = Utils.INVALID_CALENDAR;
        sunset = Utils.INVALID_CALENDAR;
        lastUpdate = Utils.INVALID_CALENDAR;
    }

    /**
     * Strings are immutable, but the three calendars are assigned by reference. The copy and the
     * source therefore share the same GregorianCalendar objects, and a change made through one
     * shows in the other.
     */
    public OwmReport(OwmReport owmReport) {
        city = owmReport.city;
        country = owmReport.country;
        clouds = owmReport.clouds;
        weather = owmReport.weather;
        weatherNumber = owmReport.weatherNumber;
        weatherImageName = owmReport.weatherImageName;

        latitude = owmReport.latitude;
        longitude = owmReport.longitude;

        temperature = owmReport.temperature;
        minTemperature = owmReport.minTemperature;
        maxTemperature = owmReport.maxTemperature;

        humidity = owmReport.humidity;
        pressure = owmReport.pressure;

        sunrise = owmReport.sunrise;
        sunset = owmReport.sunset;
        lastUpdate = owmReport.lastUpdate;
    }

    /**
     * Checks run in order and the first match wins, so 800 and 801 are caught before the 804-899
     * range. Codes outside every range fall back to weather_na. For example, 700 gives weather_na,
     * 500 gives weather_3 and 803 gives weather_1.
     */
    public static String weatherNumberToImageName(int inWeatherNumber) {
        String imageName = "weather_na";

        if (inWeatherNumber == 800 || inWeatherNumber == 801) {                     // 800 | 801
            imageName = "weather_0";
        } else if (inWeatherNumber == 802 || inWeatherNumber == 803) {              // 802 | 803
            imageName = "weather_1";
        } else if (inWeatherNumber >= 804 && inWeatherNumber <= 899) {              // 804, ..., 899
            imageName = "weather_2";
        } else if (inWeatherNumber >= 200 && inWeatherNumber <= 599) {              // 200, ..., 599
            imageName = "weather_3";
        } else if (inWeatherNumber >= 600 && inWeatherNumber <= 699) {              // 600, ..., 699
            imageName = "weather_4";
        } else if (inWeatherNumber >= 701 && inWeatherNumber <= 799) {              // 701, ..., 799
            imageName = "weather_5";
        }

        return imageName;
    }
}
