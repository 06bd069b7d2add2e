package com.drasario.noaaweatherbuoys;

import com.drasario.owm.OwmParser;

import java.util.GregorianCalendar;

/**
 * One station: where it is, what it is called, and its latest observations. A value that is not
 * known carries the Utils INVALID marker; the calendars carry Utils.INVALID_CALENDAR itself.
 */
public class Report {
    // Station
    public String _id = "";
    public String _description = "";
    public String _region = "";
    public String _state = "";
    public double _latitude = Utils.INVALID_DOUBLE;
    public double _longitude = Utils.INVALID_DOUBLE;
    // Distance to the last searched position, or -99999.0 when there is none.
    public double _distance = Utils.INVALID_DOUBLE;
    public long _downloadTime = Utils.INVALID_LONG;

    // NDBC observations, in the units of latest_obs.txt
    public GregorianCalendar _time = Utils.INVALID_CALENDAR;
    public double _wdir = Utils.INVALID_DOUBLE;
    public double _wspd = Utils.INVALID_DOUBLE;
    public double _gst = Utils.INVALID_DOUBLE;
    public double _wvht = Utils.INVALID_DOUBLE;
    public double _dpd = Utils.INVALID_DOUBLE;
    public double _apd = Utils.INVALID_DOUBLE;
    public double _mwd = Utils.INVALID_DOUBLE;
    public double _pres = Utils.INVALID_DOUBLE;
    public double _ptdy = Utils.INVALID_DOUBLE;
    public double _atmp = Utils.INVALID_DOUBLE;
    public double _wtmp = Utils.INVALID_DOUBLE;
    public double _dewp = Utils.INVALID_DOUBLE;
    public double _vis = Utils.INVALID_DOUBLE;
    public double _tide = Utils.INVALID_DOUBLE;

    // Current weather at the station's position
    public int _conditionsId = Utils.INVALID_INT;
    public double _tempMin = Utils.INVALID_DOUBLE;
    public double _tempMax = Utils.INVALID_DOUBLE;
    public GregorianCalendar _sunrise = Utils.INVALID_CALENDAR;
    public GregorianCalendar _sunset = Utils.INVALID_CALENDAR;

    //**********************************************************************************************

    public void setDetails(GregorianCalendar inTime, double inWdir, double inWspd, double inGst,
                           double inWvht, double inDpd, double inApd, double inMwd, double inPres,
                           double inPtdy, double inAtmp, double inWtmp, double inDewp, double inVis,
                           double inTide) {
        _time = inTime;
        _wdir = inWdir;
        _wspd = inWspd;
        _gst = inGst;
        _wvht = inWvht;
        _dpd = inDpd;
        _apd = inApd;
        _mwd = inMwd;
        _pres = inPres;
        _ptdy = inPtdy;
        _atmp = inAtmp;
        _wtmp = inWtmp;
        _dewp = inDewp;
        _vis = inVis;
        _tide = inTide;
    }

    //**********************************************************************************************

    /**
     * Applies a current-weather XML document to this station through ReportDataSet, so only a
     * stored station changes.
     */
    public void update(String rawXml) {
        ReportDataSet.updateWithOwmReport(_id, new OwmParser(rawXml).parse());
    }
}
