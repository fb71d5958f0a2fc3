/*
 * Contract for turning a latitude and longitude pair into address text.
 */
package com.a.geo;

public interface Geocoder {
    public abstract String reverseGeocode(double geoLatitude, double geoLongitude);
}
