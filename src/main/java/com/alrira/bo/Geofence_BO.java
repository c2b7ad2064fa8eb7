/*
 * Holds one geofence as five strings (id, latitude, longitude, location and radius), each set and
 * read through its own accessor with no parsing or checks.
 */
package com.alrira.bo;

public class Geofence_BO{

	private String id;
	/**
	 * Coordinates and radius stay as text, so callers must parse them before doing arithmetic.
	 */
	private String Latitude;
	private String Longitude;
	private String Location;
	private String Radius;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getRadius() {
		return Radius;
	}

	public void setRadius(String radius) {
		Radius = radius;
	}
}
