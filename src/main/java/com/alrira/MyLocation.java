/*
 * Gets one device location. getLocation registers a listener on each enabled provider, both
 * delivering on the main looper, and schedules a fallback that reads the last known locations
 * after WAIT_MS. Whichever arrives first, a live location or the fallback, goes through deliver,
 * which lets only the first through, cancels the fallback and removes both listeners before
 * calling the result. The delivered flag, listeners and result are fields of the instance, so a
 * second getLocation call resets the flag and replaces the result of the first.
 */
package com.alrira;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One location fix from the device: listens to the GPS and network providers and hands the first
 * fix to the result. If none comes within 20 seconds, the newest last-known location (or null) is
 * handed over instead. Needs the location permission.
 */
public class MyLocation {

    /**
     * Twenty seconds to wait for a live location before the fallback runs.
     */
    private static final long WAIT_MS = 20000;

    private LocationManager locationManager;
    private LocationResult locationResult;
    private boolean gpsEnabled, networkEnabled, delivered;
    /**
     * Posts on the main looper, the same thread the listeners are called on, so the fallback and a
     * live location never run at the same moment and the delivered check holds.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @return false when neither provider is on (or location access is refused), and then the
     * result is never called
     */
    public boolean getLocation(Context context, LocationResult result) {
        locationResult = result;
        delivered = false;
        // The manager is looked up once and reused by later calls.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return false;
        }
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            return false;
        }
        try {
            if (gpsEnabled) {
                // Zero minimum time and distance take updates as often as the provider gives them;
                // the first one ends the request.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener, Looper.getMainLooper());
            }
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopUpdates();
            return false;
        }
        // The fallback is posted only after every registration succeeded, so a false return never
        // leaves it pending.
        handler.postDelayed(lastKnownLocation, WAIT_MS);
        return true;
    }

    private final LocationListener gpsListener = new FixListener();
    private final LocationListener networkListener = new FixListener();

    private class FixListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private final Runnable lastKnownLocation = new Runnable() {
        @Override
        public void run() {
            Location gpsLocation = null, networkLocation = null;
            try {
                if (gpsEnabled) {
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (networkEnabled) {
                    networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // With both present the one with the later time wins: GPS at time 1000 and network at
            // 1500 delivers the network location; equal times pick GPS. With neither, null is
            // delivered.
            if (gpsLocation != null && networkLocation != null) {
                deliver(gpsLocation.getTime() >= networkLocation.getTime() ? gpsLocation : networkLocation);
            } else {
                deliver(gpsLocation != null ? gpsLocation : networkLocation);
            }
        }
    };

    private void deliver(Location location) {
        // Stops a second live update, or the fallback after a live update, from calling the result
        // again.
        if (delivered) {
            return;
        }
        delivered = true;
        stopUpdates();
        locationResult.gotLocation(location);
    }

    /**
     * Used both after a delivery and on the permission failure path before any location arrived.
     */
    private void stopUpdates() {
        handler.removeCallbacks(lastKnownLocation);
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
    }

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
