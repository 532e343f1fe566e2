/*
 * Handles a click in the location-service dialog built by LocationFinderFragment.onConnected,
 * choosing by the action given at construction rather than by the clicked button index.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;

public final class LocationDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final LocationFinderFragment fragment;


    public LocationDialogListener(LocationFinderFragment finder, int i) {
        this.action = i;
        this.fragment = finder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int p1) {

        switch (action) {

            // Action 0, given to the OK button, opens the system location settings; any other
            // action, used for Cancel, lets the fragment's onLocationUnavailable hook react.
            case 0:

                LocationFinderFragment finder = fragment;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                finder.getActivity().startActivity(intent);
                break;

            default:
                fragment.onLocationUnavailable();
                break;
        }




    }
}
