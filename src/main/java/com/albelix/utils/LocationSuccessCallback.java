/*
 * Handles a fused-location result and reports its outcome. A null result records a failure through
 * r_2.k with zero coordinates and the elapsed milliseconds since startTime. A result with a last
 * location first unregisters location updates through the held client, then records success with
 * the coordinates and elapsed time, and finally passes a LatLng to the ActionDispatcher. A
 * non-null result without a last location does nothing, so updates stay registered.
 */
package com.albelix.utils;

import android.content.Context;
import android.support.v4.media.session.r_2;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.location.LocationResult;

import app.dispatch.ActionDispatcher;
import com.google.android.gms.location.LocationCallback;

public final class LocationSuccessCallback extends LocationCallback {
    public final Context appContext;
    public final ActionDispatcher listener;
    public final r_2 locationClient;
    public final long startTime;

    public LocationSuccessCallback(r_2 locationClient2, Context appContext2, long startTime2, ActionDispatcher listener2) {
        this.locationClient = locationClient2;
        this.appContext = appContext2;
        this.startTime = startTime2;
        this.listener = listener2;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        long startTime2 = this.startTime;
        // For startTime 1000 and a current time of 3500 ms, the failure is recorded with an
        // elapsed time of 2500 ms.
        if (locationResult == null) {
            int value = AnalyticsEvent.MF_GET_LOCATION_FAILURE.getValue();
            long currentTimeMillis = System.currentTimeMillis() - startTime2;
            r_2.k(this.appContext, value, 0.0d, 0.0d, null, currentTimeMillis);
            return;
        }
        if (locationResult.getLastLocation() != null) {
            Long.toString(System.currentTimeMillis() - startTime2);
            Double.toString(locationResult.getLastLocation().getLatitude());
            Double.toString(locationResult.getLastLocation().getLongitude());
            r_2 locationClient = this.locationClient;
            ((com.google.android.gms.location.FusedLocationProviderClient) locationClient.d).removeLocationUpdates((LocationCallback) locationClient.g);
            int value2 = AnalyticsEvent.MF_GET_LOCATION_SUCCESS.getValue();
            double latitude = locationResult.getLastLocation().getLatitude();
            double longitude = locationResult.getLastLocation().getLongitude();
            long currentTimeMillis2 = System.currentTimeMillis() - startTime2;
            r_2.k(this.appContext, value2, latitude, longitude, null, currentTimeMillis2);
            LatLng latLng2 = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
            // The dispatcher is reached only on success; a null result never calls it.
            this.listener.putLocation(latLng2);
        }
    }
}
