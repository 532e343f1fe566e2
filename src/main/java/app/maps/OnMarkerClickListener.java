package app.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * A callback interface for when a marker has been clicked.
 */

public interface OnMarkerClickListener {

    /**
     * Called when a marker has been clicked.
     *
     * @param marker The marker that was clicked.
     */
    void onMarkerClick(Marker marker);
}
