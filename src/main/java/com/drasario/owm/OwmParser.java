/*
 * Turns an XML weather document held in a string into an OwmReport. The constructor strips
 * newlines and parses the string into a DOM once, keeping the Document in a field. After that,
 * parse() walks the tree and builds a fresh report on each call. Every value starts at the
 * report's invalid sentinel and is overwritten only when the matching element and attribute are
 * found, so missing pieces stay invalid. Dates go through parseDateString, and the country text
 * goes through elementToString.
 */
package com.drasario.owm;

import android.util.Log;

import com.drasario.noaaweatherbuoys.Utils;

import java.io.StringReader;
import java.util.GregorianCalendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OwmParser {
    /**
     * Sentinel for string values that were not found. OwmReport uses it as the default for its
     * string fields, and elementToString returns it when an element has no character data.
     */
    public  static final String INVALID_STRING = "INVALID_STRING";

    private String xml;

    /**
     * Stays null when parsing fails in the constructor, which makes parse() return an all-invalid
     * report.
     */
    private Document document;

    public OwmParser(String inXml) {
        // Every newline is removed before parsing, so text read later, such as the country, never
        // contains line breaks. A null argument throws here, before the try block.
        xml = inXml.replace("\n","");

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Keep DTDs and external entities out of the parsed document
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Feature not supported by this parser
            }
            factory.setExpandEntityReferences(false);
            DocumentBuilder db = factory.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            // Any failure, from a malformed string or a factory setting, is logged and swallowed.
            // The object is still created, with a null document.
            document = db.parse(is);

        } catch (Exception e) {
            Log.e("OwmParser", "Error parsing XML string");
            e.printStackTrace();
        }
    }

    public OwmReport parse() {
        OwmReport owmReport = new OwmReport();

        if (document != null) {
            NodeList nodes = document.getElementsByTagName("current");

            // Exactly one current element is required; none or several leave the whole report at
            // its defaults. getElementsByTagName matches descendants at any depth, not only direct
            // children, and the same one-match rule is applied to each element below.
            if (nodes.getLength() == 1) {
                Element elementCurrent = (Element) nodes.item(0);

                if (elementCurrent.getElementsByTagName("city").getLength() == 1) {
                    Element elementCity = (Element) elementCurrent.getElementsByTagName("city").item(0);

                    if (elementCity.getAttribute("name") != null && elementCity.getAttribute("name") != "") {
                        owmReport.city = elementCity.getAttribute("name");
                    }

                    if (elementCity.getElementsByTagName("coord").getLength() == 1) {
                        Element elementCoord = (Element) elementCity.getElementsByTagName("coord").item(0);

                        if (elementCoord.getAttribute("lat") != null && elementCoord.getAttribute("lat") != "") {
                            // Double.parseDouble throws NumberFormatException on a malformed
                            // value. It is not caught here and reaches the caller of parse(); the
                            // same holds for the other numeric attributes and the weather number.
                            owmReport.latitude = Double.parseDouble(elementCoord.getAttribute("lat"));
                        }

                        if (elementCoord.getAttribute("lon") != null && elementCoord.getAttribute("lon") != "") {
                            owmReport.longitude = Double.parseDouble(elementCoord.getAttribute("lon"));
                        }
                    }

                    if (elementCity.getElementsByTagName("country").getLength() == 1) {
                        Element elementCountry = (Element) elementCity.getElementsByTagName("country").item(0);

                        owmReport.country = elementToString(elementCountry);
                    }

                    if (elementCity.getElementsByTagName("sun").getLength() == 1) {
                        Element elementSun = (Element) elementCity.getElementsByTagName("sun").item(0);

                        if (elementSun.getAttribute("rise") != null && elementSun.getAttribute("rise") != "") {
                            owmReport.sunrise = parseDateString(elementSun.getAttribute("rise"));
                        }

                        if (elementSun.getAttribute("set") != null && elementSun.getAttribute("set") != "") {
                            owmReport.sunset = parseDateString(elementSun.getAttribute("set"));
                        }
                    }
                }

                // All three temperatures are read before the unit, so the conversion below can
                // rewrite them in place.
                if (elementCurrent.getElementsByTagName("temperature").getLength() == 1) {
                    Element elementTemp = (Element) elementCurrent.getElementsByTagName("temperature").item(0);

                    if (elementTemp.getAttribute("value") != null && elementTemp.getAttribute("value") != "") {
                        owmReport.temperature = Double.parseDouble(elementTemp.getAttribute("value"));
                    }

                    if (elementTemp.getAttribute("min") != null && elementTemp.getAttribute("min") != "") {
                        owmReport.minTemperature = Double.parseDouble(elementTemp.getAttribute("min"));
                    }

                    if (elementTemp.getAttribute("max") != null && elementTemp.getAttribute("max") != "") {
                        owmReport.maxTemperature = Double.parseDouble(elementTemp.getAttribute("max"));
                    }

                    if (elementTemp.getAttribute("unit") != null && elementTemp.getAttribute("unit") != "") {
                        // The unit is compared without regard to case, so kelvin written with any
                        // capitalisation triggers the conversion.
                        String unit = elementTemp.getAttribute("unit");

                        // Convert kelvin to fahrenheit
                        if (unit.toLowerCase().equals("kelvin")) {
                            // For example, 300 K gives 1.8 * 26.85 + 32 = 80.33 °F. Any unit other
                            // than kelvin leaves the values as parsed.
                            owmReport.temperature = 1.8 * (owmReport.temperature - 273.15) + 32.0;
                            owmReport.minTemperature = 1.8 * (owmReport.minTemperature - 273.15) + 32.0;
                            owmReport.maxTemperature = 1.8 * (owmReport.maxTemperature - 273.15) + 32.0;
                        }
                    }
                }

                if (elementCurrent.getElementsByTagName("weather").getLength() == 1) {
                    Element elementWeather = (Element) elementCurrent.getElementsByTagName("weather").item(0);

                    if (elementWeather.getAttribute("number") != null && elementWeather.getAttribute("number") != "") {
                        owmReport.weatherNumber = Integer.parseInt(elementWeather.getAttribute("number"));
                        // The image name is derived from the code at once, so it always matches
                        // the stored weather number.
                        owmReport.weatherImageName = OwmReport.weatherNumberToImageName(owmReport.weatherNumber);
                    }

                    if (elementWeather.getAttribute("value") != null && elementWeather.getAttribute("value") != "") {
                        owmReport.weather = elementWeather.getAttribute("value");
                    }
                }

                if (elementCurrent.getElementsByTagName("lastupdate").getLength() == 1) {
                    Element elementLastUp = (Element) elementCurrent.getElementsByTagName("lastupdate").item(0);

                    if (elementLastUp.getAttribute("value") != null && elementLastUp.getAttribute("value") != "") {
                        owmReport.lastUpdate = parseDateString(elementLastUp.getAttribute("value"));
                    }
                }
            }
        }

        return owmReport;
    }

    // Reads a date string laid out as yyyy-MM-ddTHH:mm...
    private GregorianCalendar parseDateString(String inDateString) {
        // Fields are cut at fixed positions: characters 0-3 are the year, 5-6 the month, 8-9 the
        // day, 11-12 the hour and 14-15 the minute. Separators, seconds and anything after them
        // are ignored. A string shorter than 16 characters, or one with a non-digit in those
        // positions, throws, and the invalid calendar is returned.
        GregorianCalendar calendar = Utils.INVALID_CALENDAR;

        try {
            int year = Integer.parseInt(inDateString.substring(0, 4));
            int month = Integer.parseInt(inDateString.substring(5, 7));
            int day = Integer.parseInt(inDateString.substring(8, 10));
            int hour = Integer.parseInt(inDateString.substring(11, 13));
            int minute = Integer.parseInt(inDateString.substring(14, 16));
            // Calendar months are zero-based, so a month field of "06" becomes 5. The calendar
            // uses the default time zone, and no zone in the string is read.
            calendar = new GregorianCalendar(year, month - 1, day, hour, minute);

        } catch (Exception e1) {
            e1.printStackTrace();

            Log.e("OwmParser", "Exception parsing date string");
        }

        return calendar;
    }

    /**
     * Returns the data of the first child only when that child is a CharacterData node, which
     * covers text, CDATA and comment nodes. An empty element, or one whose first child is an
     * element, yields INVALID_STRING.
     */
    private String elementToString(Element inElement) {
        String value = INVALID_STRING;

        Node child = inElement.getFirstChild();

        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            value = cd.getData();
        }

        return value;
    }

}
