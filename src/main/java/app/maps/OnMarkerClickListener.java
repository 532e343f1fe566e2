package app.maps;

import markers.MarkerHandle;

/**
 * A callback interface for when a marker has been clicked.
 */

public interface OnMarkerClickListener {

    /**
     * Called when a marker has been clicked.
     *
     * @param marker The marker that was clicked.
     */
    void onMarkerClick(MarkerHandle marker);
}
