/*
 * Reverse geocodes a coordinate pair by requesting the Google Maps geocoding JSON endpoint through
 * the shared HttpClient2 instance. It reads the address components of the first result only into
 * AddressComponent objects. It then copies the country, first-level administrative area and
 * locality names into an IpAddress. The answer is those three names joined by spaces; a network
 * error or a JSON error is printed and the method returns null.
 */
package com.a.geo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.a.net.ApiException2;
import com.a.net.HttpClient2;

public final class GoogleGeocoder implements Geocoder {
    
    /*
     * 通过经纬度在google地图上获取行政区省/市/特别区域
     */
    @Override
    public final String reverseGeocode(double geoLatitude, double geoLongitude) {
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale, and %f prints
        // six decimals, so 39.9 becomes 39.900000.
        String url = String.format(Locale.ROOT, "http://maps.googleapis.com/maps/api/geocode/json?latlng=%f,%f&sensor=true&language=zh-CN", geoLatitude, geoLongitude);
        String result = null;
        try {
            String response = HttpClient2.getInstance().get(url);
            System.out.println("response json: " + response);
            List<AddressComponent> addressComponentList = new ArrayList<AddressComponent>();
            JSONObject json = new JSONObject(response);
            JSONArray results = json.getJSONArray("results");
            // With an empty results array the list stays empty, so the result becomes the text
            // "null null null" rather than null.
            if (results.length() > 0) {
                JSONObject addressComponents = results.getJSONObject(0);
                if (addressComponents.has("address_components")) {
                    JSONArray ja = addressComponents.getJSONArray("address_components");
                    int size = ja.length();
                    for (int i=0; i<size; i++) {
                        JSONObject o = ja.getJSONObject(i);
                        AddressComponent component = new AddressComponent();
                        if (o.has("long_name")) {
                            component.longName = o.getString("long_name");
                        }
                        if (o.has("short_name")) {
                            component.shortName = o.getString("short_name");
                        }
                        if (o.has("types")) {
                            JSONArray types = o.getJSONArray("types");
                            component.types = new String[types.length()];
                            int size2 = types.length();
                            for (int j=0; j<size2; j++) {
                                component.types[j] = types.getString(j);
                            }
                        }
                        addressComponentList.add(component);
                    }
                }
            }
            final IpAddress ipAddress = new IpAddress();
            // Each component fills at most one field, checked in country, province, city order; a
            // later component with the same type overwrites an earlier one.
            for (AddressComponent component : addressComponentList) {
                if (Arrays.asList(component.types).contains("country")) {
                    ipAddress.setCountry(component.longName);
                    continue;
                }
                if (Arrays.asList(component.types).contains("administrative_area_level_1")) {
                    ipAddress.setProvince(component.longName);
                    continue;
                }
                if (Arrays.asList(component.types).contains("locality")) {
                    ipAddress.setCity(component.longName);
                    continue;
                }
            }
            // Unset fields concatenate as the text null, so an answer with only a country gives
            // the country name followed by " null null".
            result = (ipAddress.getCountry() + " " + ipAddress.getProvince() + " " + ipAddress.getCity());
            System.out.println("google address: " + result);
        } catch (ApiException2 e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
