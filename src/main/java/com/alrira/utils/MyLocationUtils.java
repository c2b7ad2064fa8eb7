package com.alrira.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.MyLocation;

/**
 * Gets the user's location for a screen: asks for the location permission (request code 99) and,
 * when location is off, sends the user to the location settings (request code 9); the screen
 * passes those results back here. The fix (or null when there is none) goes to the listener.
 */
public class MyLocationUtils {

    public static final int PERMISSION_REQUEST_CODE = 99;
    public static final int SETTINGS_REQUEST_CODE = 9;

    public interface MyLocationListener {
        void location(Location location);
    }

    private final Activity activity;
    private final MyLocationListener listener;

    public MyLocationUtils(Activity activity, MyLocationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void checkMapsPermissionenabled() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkLocationEnabled();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    public void requestedPermissionsResultReceived(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationEnabled();
        } else {
            listener.location(null);
        }
    }

    public void acvityResultsRecevied(int requestCode, int resultCode, Intent data) {
        if (requestCode != SETTINGS_REQUEST_CODE) {
            return;
        }
        // The settings screen gives no result code; what counts is whether location is on now.
        if (isLocationEnabled()) {
            fetchLocation();
        } else {
            listener.location(null);
        }
    }

    private void checkLocationEnabled() {
        if (isLocationEnabled()) {
            fetchLocation();
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), SETTINGS_REQUEST_CODE);
        }
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void fetchLocation() {
        boolean started = new MyLocation().getLocation(activity, new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                listener.location(location);
            }
        });
        if (!started) {
            listener.location(null);
        }
    }
}
