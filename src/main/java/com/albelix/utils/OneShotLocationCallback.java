/*
 * Location callback that, on each result, unregisters the callback kept in the client's g field
 * from the fused provider held in d, and reports nothing else. startTime marks when the request
 * began. The result is read without a null check, so it must carry a last location.
 */
package com.albelix.utils;

import android.support.v4.media.session.r_2;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.location.LocationCallback;

public final class OneShotLocationCallback extends LocationCallback {
    public final r_2 locationClient;
    public final long startTime;

    public OneShotLocationCallback(r_2 locationClient2, long startTime2) {
        this.locationClient = locationClient2;
        this.startTime = startTime2;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        long startTime2 = this.startTime;
        Long.toString(System.currentTimeMillis() - startTime2);
        Double.toString(locationResult.getLastLocation().getLatitude());
        Double.toString(locationResult.getLastLocation().getLongitude());
        r_2 locationClient = this.locationClient;
        ((com.google.android.gms.location.FusedLocationProviderClient) locationClient.d).removeLocationUpdates((LocationCallback) locationClient.g);
    }
}
