package com.drasario.noaaweatherbuoys;

import android.util.Log;

import java.util.ArrayList;

/**
 * Tries four coordinate formats in order and otherwise searches buoy names.
 */
public class SearchEngine {
	
	/**
	 * Maximum distance for a coordinate search, in whatever units NOAA.distance returns.
	 */
	public  double distanceRadius = 200.0;
	private ArrayList<Report> buoyResultList;
	
	//      Regex strings for parsing search strings.
	private final String regEx0 = "\\s*-?\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*,\\s*-?\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*";	//  xxx.xxxx, xxx.xxxx
	private final String regEx1 = "\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*[nNsS]\\s*,\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*[eEwW]\\s*";	//	xxx.xxxx Nn , xxx.xxxx Ww
	private final String regEx2 = "\\s*-?\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s+-?\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*";	//	xxx.xxxx -xxx.xxxx
	private final String regEx3 = "\\s*[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*[nNsS]\\s+[0-9]?[0-9]?[0-9](\\.[0-9][0-9]*)?\\s*[eEwW]\\s*";	//	xxx.xxxx Nn xxx.xxxx Ww
	
	//	SearchEngine constructor.
	public SearchEngine() {
		
		//	Initialize the result list.
		this.buoyResultList = new ArrayList<Report>();
	}

	//	Perform the search based on a search string.
	public ArrayList<Report> search(String searchString) {
		
		// Every call returns this same list object, so the next search overwrites an earlier
		// result.
		buoyResultList.clear();
		
		// Comma forms are tested before space forms, and signed forms before hemisphere letters.
		if (searchString.matches(regEx0)) {			
			
			parseRegEx0(searchString);
		}
		else if (searchString.matches(regEx1)) {
			
			parseRegEx1(searchString);
		}
		else if (searchString.matches(regEx2)) {
			
			parseRegEx2(searchString);
		}
		else if (searchString.matches(regEx3)) {
			
			parseRegEx3(searchString);
		}
		else {
			
			//  Do a string search on the buoy names.
			for (int i=0; i<ReportDataSet.size(); i++) {
				
				Report buoy = ReportDataSet.get(i);	
				
				// Both the description and the search string are lowercased, so case doesn't matter.
				if (buoy._description.toLowerCase().contains(searchString.toLowerCase())) {									
					
					// Name matches have no reference point, so they carry the invalid distance
					// marker.
					buoy._distance = Utils.INVALID_DOUBLE;
					buoyResultList.add(buoy);
				}
			}
		}
		
		return (buoyResultList);
	}
	
	// Match latitude, longitude separated by a comma.
	private void parseRegEx0(String searchString) {
		
		String[] parts = searchString.split(",");
		
		try {
			// Spaces are removed so "- 45.5" parses as -45.5. Coordinates out of range give no
			// results rather than an error.
			double searchLatitude = Double.parseDouble ( parts[0].replaceAll(" ","") );
			double searchLongitude = Double.parseDouble ( parts[1].replaceAll(" ","") );
			
			if (searchLatitude >= -90 && searchLatitude <= 90 && searchLongitude >= -180 && searchLongitude <= 180) {
				
				buoyResultList.addAll ( getNearbyBuoys (searchLatitude, searchLongitude));
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Parsing regEx0");
		}			
	}
	
	// Match latitude, longitude in n or s, e or w format separated by a comma.
	private void parseRegEx1(String searchString) {
		
		String[] parts = searchString.toLowerCase().split(",");
		
		try {
			double searchLatitude = 0;
			int index = parts[0].indexOf("n");
			if (index != -1) {
				// The hemisphere letter sets the sign, so "45.5n, 122.3w" gives 45.5 and -122.3.
				searchLatitude = Double.parseDouble(parts[0].substring(0, index));
			}
			else {
				index = parts[0].indexOf("s");
				searchLatitude = -Double.parseDouble(parts[0].substring(0, index));
			}
			
			index = parts[1].indexOf("w");
			double searchLongitude = 0;
			if (index != -1) {
				searchLongitude = -Double.parseDouble(parts[1].substring(0, index));
			}
			else {
				index = parts[1].indexOf("e");
				searchLongitude = Double.parseDouble(parts[1].substring(0, index));
			}
			
			if (searchLatitude <=90 && searchLongitude <= 180) {
				
				buoyResultList.addAll ( getNearbyBuoys (searchLatitude, searchLongitude));
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Parsing regEx1");
		}			
	}
	
	//	Match latitude longitude separated by a space.
	private void parseRegEx2(String searchString) {
		
		// Collapses whitespace and joins a minus to its number so that splitting on one space
		// leaves latitude and longitude, e.g. "  45 -  122" becomes "45 -122".
		String workString = searchString.trim();
		workString = workString.replaceAll("\\s+"," ");
		workString = workString.replaceAll("-\\s*","-");
		
		String[] parts = workString.split(" ");
		
		try {
			double searchLatitude = Double.parseDouble ( parts[0].replaceAll(" ","") );
			double searchLongitude = Double.parseDouble ( parts[1].replaceAll(" ","") );
			
			if (searchLatitude >= -90 && searchLatitude <= 90 && searchLongitude >= -180 && searchLongitude <= 180) {
				
				buoyResultList.addAll ( getNearbyBuoys (searchLatitude, searchLongitude));
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Parsing regEx2");
		}			
	}	
	
	//	Match latitude longitude in n or s, e or w format separated by a space.
	private void parseRegEx3(String searchString) {
		
		// With spaces removed, the latitude ends at the first hemisphere letter, so "45n 122w"
		// becomes "45n" and "122w".
		String workString0 = searchString.toLowerCase().replaceAll(" ", "");
		
		try {
			String workString1 = "";
			String workString2 = "";
			int index = workString0.indexOf("n");
			if (index != -1) {
				workString1 = workString0.substring(0, index + 1);
				workString2 = workString0.substring(index + 1, workString0.length());
			}
			else {
				index = workString0.indexOf("s");
				workString1 = workString0.substring(0, index + 1);
				workString2 = workString0.substring(index + 1, workString0.length());				
			}
			
			double searchLatitude = 0;
			index = workString1.indexOf("n");
			if (index != -1) {
				searchLatitude = Double.parseDouble(workString1.substring(0, index));
			}
			else {
				index = workString1.indexOf("s");
				searchLatitude = -Double.parseDouble(workString1.substring(0, index));
			}
			
			index = workString2.indexOf("w");
			double searchLongitude = 0;
			if (index != -1) {
				searchLongitude = -Double.parseDouble(workString2.substring(0, index));
			}
			else {
				index = workString2.indexOf("e");
				searchLongitude = Double.parseDouble(workString2.substring(0, index));
			}
			
			if (searchLatitude <=90 && searchLongitude <= 180) {
				
				buoyResultList.addAll ( getNearbyBuoys (searchLatitude, searchLongitude));
			}
		}
		
		catch (Exception e) {
			e.printStackTrace();
			Log.e("Error", "Parsing regEx3");
		}			
	}
	
	//	getNearbyBuoys takes a latitude, longitude and returns
	//	an array list of buoys sorted by distance from inLatitude, inLongitude.
	private ArrayList<Report> getNearbyBuoys (double inLatitude, double inLongitude) {
		
		ArrayList<Report> nearbyBuoys = new ArrayList<>();
		
		for (int i=0; i<ReportDataSet.size(); i++) {
			
			Report buoy = ReportDataSet.get(i);
			
			double dist = NOAA.distance(buoy._latitude, buoy._longitude, inLatitude, inLongitude);
			
			if (dist <= distanceRadius)
			{
				buoy._distance = dist;

				boolean bInserted = false;
				//	this inserts new buoy into nearby array based on distance.
				for (int j=0; j<nearbyBuoys.size(); j++) {
					
					if (buoy._distance < nearbyBuoys.get(j)._distance) {
						
						nearbyBuoys.add(j, buoy);
						bInserted = true;
						break;
					}
				}

				if(!bInserted) {

					nearbyBuoys.add(buoy);
				}
			}
		}
		
		return (nearbyBuoys);
	}
}
