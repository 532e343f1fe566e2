/*
 * Continues LocationFinderFragment setup once the permission request started in onCreate is
 * answered, running as the activity's permission callback.
 */
package app.location;

import com.albelix.utils.VoidCallback;

public final class LocationPermissionCallback implements VoidCallback {

    public final LocationFinderFragment fragment;

    public LocationPermissionCallback(LocationFinderFragment permissionGrantedCallback) {

        this.fragment = permissionGrantedCallback;
    }

    @Override
    public final void run() {
        LocationFinderFragment finder = this.fragment;
        boolean hasLocationPermission = LocationFinderFragment.hasLocationPermission(finder.getActivity());

        // Both permissions must be held. The client is built before connect because connect uses
        // the apiClient that requestLocationUpdates creates, and connecting leads on to
        // onConnected.
        if (hasLocationPermission) {
            finder.requestLocationUpdates();
            finder.apiClient.connect();
        } else {
            finder.state = LocationFinderFragment.LocationState.LOCATION_PERMISSION_DENIED;
            finder.onLocationUnavailable();
        }
    }
}
