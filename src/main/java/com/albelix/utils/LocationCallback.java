/*
 * Either receives a one-off location result or, when built from a Realm Property, only holds that
 * column's key, type and linked object name for toString. kind selects the role, 0 for location
 * and 1 for column details, and both roles reuse the same three fields.
 */
package com.albelix.utils;

import android.content.Context;
import android.location.Location;

import app.dispatch.ActionDispatcher;
import io.realm.RealmFieldType;
import io.realm.internal.Property;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationCallback implements OnSuccessListener {
    public final Object callback;
    public final Object context;
    public final long startTimeMillis;
    public final int kind;




    /**
     * Location mode: startTimeMillis marks when the request began and is used to measure how long
     * the result took.
     */
    public LocationCallback(long startTimeMillis, Context context, ActionDispatcher callback) {
        this.kind = 0;
        this.startTimeMillis = startTimeMillis;
        this.context = context;
        this.callback = callback;


    }

    public LocationCallback(Property column) {
        this.kind = 1;
        long columnBase = column.getColumnKey();
        RealmFieldType type = column.getType();
        String name = column.getLinkedObjectName();

        this.startTimeMillis = columnBase;
        this.context = type;
        this.callback = name;
    }



    /**
     * Only location-mode instances may receive results, because context and callback are cast to
     * Context and ActionDispatcher. The elapsed time is now minus startTimeMillis: a request
     * started at 1000 and answered at 1350 gives 350 ms.
     */
    @Override
    public void onSuccess(Object object) {

            Location location = (Location) object;
            long startTimeMills = startTimeMillis;

        if (location != null) {

            String accuracyString =  Double.toString(location.getAccuracy());
            String durationMillsString =  Long.toString(System.currentTimeMillis() - startTimeMillis);
            String latitude =  Double.toString(location.getLatitude());
            String longitude =  Double.toString(location.getLongitude());

                android.support.v4.media.session.r_2.k((Context)context, AnalyticsEvent.MF_GET_LOCATION_SUCCESS.getValue(), location.getLatitude(), location.getLongitude(), location.getAccuracy(), System.currentTimeMillis() - startTimeMills);
            ((ActionDispatcher) callback).putLocation(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                // A null location reports the failure event with zero coordinates and a null
                // accuracy, and no position is dispatched.
                android.support.v4.media.session.r_2.k((Context)context, AnalyticsEvent.MF_GET_LOCATION_FAILURE.getValue(), 0.0d, 0.0d, null, System.currentTimeMillis() - startTimeMills);
            }

    }

    public String toString() {
        switch (this.kind) {
            case 1:
                return "ColumnDetails[" + this.startTimeMillis + ", " + this.context + ", " + this.callback + "]";
            default:
                return super.toString();
        }
    }
}
