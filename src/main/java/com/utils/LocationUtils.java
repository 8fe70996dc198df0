/*
 * Parses the address asset once, with a pull parser, into lookup tables for a picker: the country
 * names in file order, each country's province names, each province's city names, and one record
 * per city holding its code and the codes and names of its country and province. The constructor
 * runs the parse. Later lookups by city code scan the city records in file order. The parse tracks
 * the open country and province as it walks the tags, so a city takes its codes from the nearest
 * enclosing elements.
 */
package com.utils;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The address picker's data: countries, their provinces and the provinces' cities, each city with
 * its country, province and city codes (assets/address.xml).
 */
public class LocationUtils {
	public String[] mProvinceDatas;
	/**
	 * Maps a country name to its province names. Each entry is written when that country's end tag
	 * is reached.
	 */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * Maps a province name to its city names. Keys are bare names, so if two countries share a
	 * province name, the later list replaces the earlier one.
	 */
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/**
	 * Maps a city name to its record. If a city name repeats, the last record wins here, while
	 * mZipcodeList keeps every record.
	 */
	public Map<String, Zipcode> mZipcodeDatasMap = new HashMap<String, Zipcode>();
	/**
	 * Holds every city record in file order; find() searches it by code.
	 */
	private List<Zipcode> mZipcodeList = new ArrayList<Zipcode>();
	public String mCurrentProviceName;
	public String mCurrentCityName;
	public String mCurrentDistrictName = "";
	public String mCurrentZipCode = "";
	private Context context;

	/**
	 * One city as read from the file: its name and code, plus the code and name of the country and
	 * the province around it.
	 */
	public static class Zipcode {
		private String name, country, province, city, countryName, provinceName;

		public String getCountry() {
			return country;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}
	}

	public LocationUtils(Context context) {
		this.context = context;
		initProvinceDatas();
	}

	public void initProvinceDatas() {
		// Returns at once after any earlier parse, including one that stopped on an error.
		if (mProvinceDatas != null) return;
		List<String> countries = new ArrayList<String>();
		List<String> provinces = new ArrayList<String>(), cities = new ArrayList<String>();
		// Holds the enclosing country and province, carried forward so each city record can be
		// stamped with them.
		String country = null, countryCode = null, province = null, provinceCode = null;
		try {
			InputStream input = context.getAssets().open("address.xml");
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(input, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// getName() is null for text events. Every branch tests the event type before
				// calling tag.equals, so that null is never dereferenced.
				String tag = parser.getName();
				if (event == XmlPullParser.START_TAG && tag.equals("country")) {
					country = parser.getAttributeValue(null, "name");
					countryCode = parser.getAttributeValue(null, "code");
					countries.add(country);
					// The one provinces list is reused for every country. Clearing it here starts
					// the list that the country's end tag copies out.
					provinces.clear();
				} else if (event == XmlPullParser.START_TAG && tag.equals("province")) {
					province = parser.getAttributeValue(null, "name");
					provinceCode = parser.getAttributeValue(null, "code");
					provinces.add(province);
					cities.clear();
				} else if (event == XmlPullParser.START_TAG && tag.equals("city")) {
					Zipcode zipcode = new Zipcode();
					zipcode.name = parser.getAttributeValue(null, "name");
					zipcode.city = parser.getAttributeValue(null, "code");
					zipcode.country = countryCode;
					zipcode.province = provinceCode;
					zipcode.countryName = country;
					zipcode.provinceName = province;
					mZipcodeDatasMap.put(zipcode.name, zipcode);
					mZipcodeList.add(zipcode);
					cities.add(zipcode.name);
				} else if (event == XmlPullParser.END_TAG && tag.equals("province")) {
					// toArray takes a snapshot of this province's cities before the list is
					// cleared at the next province's start tag.
					mDistrictDatasMap.put(province, cities.toArray(new String[0]));
				} else if (event == XmlPullParser.END_TAG && tag.equals("country")) {
					mCitisDatasMap.put(country, provinces.toArray(new String[0]));
				}
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a read or parse error. The countries read before the failure are kept,
		// and the non-null array stops later calls from retrying.
		mProvinceDatas = countries.toArray(new String[0]);
	}

	/**
	 * Scans linearly and returns the first record whose code matches. It returns null when none
	 * matches or when nothing was parsed.
	 */
	private Zipcode find(String cityCode) {
		for (Zipcode zipcode : mZipcodeList) {
			if (zipcode.city.equals(cityCode)) return zipcode;
		}
		return null;
	}

	/** The city's name, or null for a code the list doesn't hold. */
	public String getCityInfo(String cityCode) {
		Zipcode zipcode = find(cityCode);
		return zipcode == null ? null : zipcode.name;
	}

	/** "country province city" for a city code; empty for a code the list doesn't hold. */
	public String getCountryInfo(String cityCode) {
		Zipcode zipcode = find(cityCode);
		if (zipcode == null) return "";
		// A city with the same name as its province is shown only once, as "country city".
		if (zipcode.name.equals(zipcode.provinceName)) return zipcode.countryName + " " + zipcode.name;
		return zipcode.countryName + " " + zipcode.provinceName + " " + zipcode.name;
	}
}
