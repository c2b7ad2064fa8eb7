/*
 * Callback whose single onComplete method receives a list of Geofence_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.Geofence_BO;

import java.util.ArrayList;

public interface GeoAsyncDone {
    void onComplete(ArrayList<Geofence_BO> alGeofences);
}
