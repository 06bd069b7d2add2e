/*
 * Shared constants and helpers: sentinel values that mark missing data, number formatters,
 * conversion of stored calendars into display strings in the device time zone, extraction of text
 * between delimiters, and unit conversions.
 */
package com.drasario.noaaweatherbuoys;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Utils {

    /**
     * The sentinels mark missing data.
     */
    public static final double INVALID_DOUBLE = -99999.0;
    /**
     * Callers compare these sentinels with == and !=, for example in
     * ReportDataSet.updateWithOwmReport.
     */
    public static final int INVALID_INT = -99999;
    public static final long INVALID_LONG = -99999;
    public static final String INVALID_STRING = "INVALID_STRING";
    /**
     * The formatting methods below match this by instant with compareTo, while ReportDataSet
     * matches it by reference.
     */
    public static final GregorianCalendar INVALID_CALENDAR = new GregorianCalendar(1985,9,30,0,0);
    public static final DecimalFormat noDecimalFormatter = new DecimalFormat("0");
    /**
     * "0.#" formats 3.14 as "3.1" and 3.0 as "3"; "0.##" formats 1.256 as "1.26".
     */
    public static final DecimalFormat oneDecimalFormatter = new DecimalFormat("0.#");
    public static final DecimalFormat twoDecimalsFormatter = new DecimalFormat("0.##");

    /**
     * Works on a clone, shifts it by the default zone's offset at its instant, and formats "Month
     * d, yyyy H:mm" with month names from APP_LOCALE. It returns "Today at H:mm" when the shifted
     * date matches today, INVALID_STRING for the sentinel, and "" if anything throws.
     */
    public static String calendarToLocalString(Calendar inCalendar) {

        String localString;

        if(inCalendar.compareTo(INVALID_CALENDAR) == 0)
        {
            localString = Utils.INVALID_STRING;
        }
        else
        {
            localString = "";

            Calendar cal = (Calendar)inCalendar.clone();

            try {
                TimeZone tz = TimeZone.getDefault();

                long gmtMilliseconds = cal.getTimeInMillis();

                int gmtOffset = tz.getOffset(gmtMilliseconds);

                // Whole minutes, so an offset of 19800000 ms (5.5 h) adds 330 minutes.
                int nGmtOffsetMinutes = gmtOffset / 60000;

               cal.add(Calendar.MINUTE, nGmtOffsetMinutes);

               DecimalFormat twoDecimalFormatter = new DecimalFormat("00");
               DateFormatSymbols dateSymbol = new DateFormatSymbols(Paths.APP_LOCALE);

               // Calendar.MONTH is zero-based, which matches the index into the month-name array.
               String month = dateSymbol.getMonths()[cal.get(Calendar.MONTH)];
               String day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
               String year = Integer.toString(cal.get(Calendar.YEAR));
               String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
               // Only the minutes are padded, so 7:05 shows as "7:05", not "07:05".
               String minute =  twoDecimalFormatter.format(cal.get(Calendar.MINUTE));

               localString = month+" "+day+", "+year+" "+hour+":"+minute;

               //  If the date is today, show only the time.
               GregorianCalendar todaysCal = new GregorianCalendar();
               String todaysDay = Integer.toString(todaysCal.get(Calendar.DAY_OF_MONTH));
               String todaysMonth = dateSymbol.getMonths()[todaysCal.get(Calendar.MONTH)];
               String todaysYear = Integer.toString(todaysCal.get(Calendar.YEAR));

               if(day.equals(todaysDay) && month.equals(todaysMonth) && year.equals(todaysYear)) {

                   localString = "Today at "+hour+":"+minute;
               }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (localString);
     }

    /**
     * Formats "H:mm" only. Like calendarToLocalString it works on a clone, so the caller's
     * calendar is unchanged.
     */
    public static String calendarToTimeLocalString(Calendar inCalendar) {

        String localString;

        if(inCalendar.compareTo(INVALID_CALENDAR) == 0)
        {
            localString = Utils.INVALID_STRING;
        }
        else
        {
            localString = "";

            Calendar cal = (Calendar)inCalendar.clone();

            try {
                TimeZone tz = TimeZone.getDefault();

                long gmtMilliseconds = cal.getTimeInMillis();

                int gmtOffset = tz.getOffset(gmtMilliseconds);

                int nGmtOffsetMinutes = gmtOffset / 60000;

                cal.add(Calendar.MINUTE, nGmtOffsetMinutes);

                DecimalFormat twoDecimalFormatter = new DecimalFormat("00");

                String hour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
                String minute =  twoDecimalFormatter.format(cal.get(Calendar.MINUTE));

                // For example, hour 9 and minute 5 give "9:05".
                localString = hour+":"+minute;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (localString);
    }

    /**
     * Both delimiters are found at their first occurrence, and the right one is searched from the
     * start of the string, not after the left one. For example, "<a>x</a>" with "<a>" and "</a>"
     * gives left 0 moved to 3 and right 4, so the result is "x".
     */
    public static String getDelimitedSubstring(String inSourceString, String inLeftDelimiter, String inRightDelimiter) {
        String outSubstring = "";

        int leftIndex = inSourceString.indexOf(inLeftDelimiter);
        int rightIndex = inSourceString.indexOf(inRightDelimiter);

        if((leftIndex != -1) && (rightIndex != -1) && (rightIndex > leftIndex)) {
            leftIndex += inLeftDelimiter.length();
            // Adjacent or overlapping delimiters give "": "<a></a>" gives left 3 and right 3, so
            // nothing is extracted.
            if(rightIndex > leftIndex)
            {
                outSubstring = inSourceString.substring(leftIndex, rightIndex);
            }
        }

        return(outSubstring);
    }

    /**
     * For example, 68 °F gives (68 - 32) / 1.8 = 20 °C.
     */
    public static double FahrenheitToCelsius(double inFahrenheit) {
        return ((inFahrenheit - 32.0) / 1.8);
    }
    public static double CelsiusToFahrenheit(double inCelsius) {
        return ((inCelsius * 1.8) + 32.0);
    }
    /**
     * Uses 3.2808 feet per meter, so 1 m is 3.2808 ft.
     */
    public static double FeetToMeters(double inFeet) {
        return (inFeet/3.2808);
    }
    public static double MetersToFeet(double dMeters) {
        return (dMeters*3.2808);
    }
    /**
     * Uses 1.943844 knots per m/s, so 10 m/s is about 19.44 knots.
     */
    public static double MsToKnots(double inMs) {
        return (inMs*1.943844);
    }
    public static double KnotsToMs(double dKnots) {
        return (dKnots/1.943844);
    }
}
