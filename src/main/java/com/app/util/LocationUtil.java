/*
 * Returns the device's last known location from the provider the system ranks best for an empty
 * Criteria, or null when there is no provider or no cached fix; the LocationManager is fetched on
 * the first call and kept in a static field for all later calls.
 */
package com.app.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtil {
	
	private static LocationManager locationManager;
	
	public static Location getLastLocation(Context context){
		if(locationManager == null){
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
        Criteria criteria = new Criteria();
        // false lets a disabled provider be chosen, so its older cached fix can still come back.
        String bestProvider = locationManager.getBestProvider(criteria, false);
        Location location = null;
        if (bestProvider != null) {
            location = locationManager.getLastKnownLocation(bestProvider);
        }
        return location;
	}

}
