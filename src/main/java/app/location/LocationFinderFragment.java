/*
 * Finds the device location through the play services location client and loads the nearest clubs
 * around it. onCreate either builds the client with requestLocationUpdates or asks for permission,
 * with LocationPermissionCallback continuing later. onStart connects the client, and onConnected
 * either subscribes to updates, calls fetchNearestClubs from a last known fix, or shows a dialog
 * when there is neither a fix nor loaded clubs. ClubsFetchedRunnable and ClubsFailedRunnable write
 * results into the public fields clubs, clubsError, state and searchRadius of the fragment held as
 * their controller's target. Stop, detach, low memory and destroy each remove updates and
 * disconnect; subclasses fill in the empty hooks.
 */
package app.location;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.albelix.locationFinder.Location;
import com.albelix.locationFinder.LocationDetailView;
import com.albelix.locationFinder.TabActivity;
import com.albelix.locationFinder.extend.ArrayAdapterSearchView;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.UtilityHelper;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import request.ApiError;

import com.google.android.gms.common.internal.Preconditions;

import app.clubs.ServiceRequest;
import app.favourites.ResponseState;

public  class LocationFinderFragment extends  app.ui.ModuleFragment implements Observer,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks ,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, LocationListener {


    static {
        // Bounds object built when the class loads and not kept.
        new LatLngBounds(
                new LatLng(-34.041458, 150.790100),
                new LatLng(-33.682247, 151.383362)
        );
    }

	/**
	 * Progress of the location and club lookup. The fragment itself sets permission denied,
	 * loaded, started fetching and completed with error. ClubsFetchedRunnable and
	 * ClubsFailedRunnable set the fetched and failed club states.
	 */
	public enum LocationState {
        LOCATION_PERMISSION_DENIED,
        DID_LOAD_ACTIVITY,
        DID_START_FETCHING_LOCATION,
        DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR,
        DID_FETCH_CURRENT_LOCATION,
        DID_SENT_LOCATION_REQUEST,
        DID_LOADING_CLUBS,
        DID_FAILED_FETCHING_CLUBS,
        DID_FETCHED_CLUBS,
        DID_UPDATE_CLUBS,
        NO_LOCATION_IN_SELECTED_RANGE
    }


    /**
     * Requires both fine and coarse location to be granted, while onConnected goes ahead with
     * either one.
     */
    public static boolean hasLocationPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 &&
                androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }


    public Location location;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public ApiError clubsError;
    /**
     * Null until the first fetch; fetchNearestClubs swaps in an empty list before each request,
     * and goToDetails searches it.
     */
    public ArrayList<Location> clubs;
    public ArrayList<Location> filteredClubs;
    /**
     * Mirrors TabActivity.selectedPosition; starts at 1 and is resynced whenever the fragment
     * becomes visible.
     */
    public int selectedRange;
    /**
     * Makes the enable-location dialog appear at most once per fragment instance; later failures
     * go straight to onLocationUnavailable.
     */
    public boolean dialogShown;
    public ArrayAdapterSearchView searchView;
    public LinearLayout progressView;
    public boolean locationEnabled;

    /**
     * Last known fix read from the client in onConnected; fetchNearestClubs does nothing while it
     * is null.
     */
    public android.location.Location lastLocation;
    /**
     * Starts at 50000, the same radius that is sent with the club request.
     */
    public double searchRadius;
    public LocationFinderFragment.LocationState state;

    public LocationFinderFragment(){

        this.clubsError = null;
        this.clubs = null;
        this.filteredClubs = null;
        this.selectedRange = 1;
        this.dialogShown = false;
        this.locationEnabled = false;
        this.lastLocation = null;
        this.searchRadius = 50000.0d;
        this.state = LocationFinderFragment.LocationState.DID_LOAD_ACTIVITY;
    }


    @Override
    public final void onConnectionSuspended(int p2) {
        // Only records the error state; nothing here reconnects or retries.
        this.state = LocationFinderFragment.LocationState.DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR;
    }

    @Override
    public final void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        if (flag) {
            try {
                // Only a changed tab position reaches onSelectedRangeChanged, so becoming visible
                // again at the same position does not rerun it. Before the fragment is attached,
                // the activity lookup throws a NullPointerException, which is ignored.
                if (this.selectedRange != ((TabActivity) getActivity()).selectedPosition) {
                    this.selectedRange = ((TabActivity) getActivity()).selectedPosition;
                    this.onSelectedRangeChanged();
                }
            } catch (NullPointerException unused) {
            }
        }
    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult p1) {
        this.state = LocationFinderFragment.LocationState.DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        tintMenuIcons(menu);
        inflater.inflate(com.albelix.abbeycroftleisure.R.menu.location_list, menu);
        Drawable itemDrawable = menu.findItem(com.albelix.abbeycroftleisure.R.id.menu_witch).getIcon();
        itemDrawable.setTint(getResources().getColor(com.albelix.abbeycroftleisure.R.color.white));
        menu.findItem(com.albelix.abbeycroftleisure.R.id.menu_witch).setIcon(itemDrawable);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registers the fragment with the tab activity; the contains check keeps a repeated
        // onCreate from adding it twice.
        ArrayList listeners = ((TabActivity) getActivity()).items;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }

        // Without both permissions the client is never built, so apiClient stays null and onStart
        // skips connecting. The activity keeps a LocationPermissionCallback that resumes setup
        // when it is run.
        if (!hasLocationPermission(getActivity())) {
            String perms = "android.permission.ACCESS_FINE_LOCATION";

            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION", perms}, 1524);

            state = LocationState.LOCATION_PERMISSION_DENIED;
            ((BaseActivity) getActivity()).permissionCallback = new LocationPermissionCallback(this);
            return;
        }
        requestLocationUpdates();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null apiClient makes this teardown throw; the catch swallows that and any play
        // services error, so destroy still reaches A().
        try {

            GoogleApiClient client =  this.apiClient;

            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);

            this.apiClient.disconnect();
        } catch (Exception ignored) {
        }
        A();
    }

    /** onDestroy under its R8 name: subclasses tear their views down here, after the base teardown. */
    public void A() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        GoogleApiClient client =  this.apiClient;

        // Null until the permissions allowed requestLocationUpdates to build it.
        if (client != null) {
            client.connect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        G();
    }

    /** onPause under its R8 name, for subclasses. */
    public void G() {
    }

    @Override
    public void onResume() {
        super.onResume();
        I();
    }

    /** onResume under its R8 name, for subclasses. */
    public void I() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        J(outState);
    }

    /** onSaveInstanceState under its R8 name, for subclasses. */
    public void J(Bundle outState) {
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        H(menu);
    }

    /** onPrepareOptionsMenu under its R8 name, for subclasses. */
    public void H(Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return F(item);
    }

    /** onOptionsItemSelected under its R8 name, for subclasses; the base handles no item. */
    public boolean F(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /** The hosting activity (getActivity, R8-renamed). */
    public androidx.fragment.app.FragmentActivity f() {
        return requireActivity();
    }

    /** The fragment's resources (getResources, R8-renamed). */
    public android.content.res.Resources l() {
        return getResources();
    }

    /** Turns the options menu on (setHasOptionsMenu(true), R8-renamed). */
    public void U() {
        setHasOptionsMenu(true);
    }

    /**
     * Re-tints the menu after the icons were swapped, so they keep the theme contrast colour that
     * onCreateOptionsMenu gave them.
     */
    public final void setupSearchMenu(Menu menu) {
        tintMenuIcons(menu);
    }

    /**
     * Starts over from the location: a new client is built and connected, and onConnected fetches
     * the clubs for the fresh fix again.
     */
    public final void reloadLocation() {
        GoogleApiClient oldClient = this.apiClient;
        if (oldClient != null) {
            // Updates are removed only while the old client is connected; it is disconnected
            // either way before the replacement is built and connected.
            if (oldClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(oldClient, this);
            }
            oldClient.disconnect();
        }
        requestLocationUpdates();
        this.apiClient.connect();
    }

    /** Opens the detail screen of the loaded club with this id; an unknown id does nothing. */
    public final void goToDetails(int locationId) {
        // clubs must not be null here; the first club with the matching id is opened and the
        // search stops.
        for (Location club : this.clubs) {
            if (club.getLocationId() == locationId) {
                LocationDetailView.launch(getActivity(), club);
                return;
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {

            GoogleApiClient client =  this.apiClient;
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            this.apiClient.disconnect();
        } catch (Exception ignored) {

        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        try {

            GoogleApiClient client =  this.apiClient;
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            this.apiClient.disconnect();
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Disconnecting here pairs with onStart's connect, so each visible period reconnects the
        // same client and onConnected runs again.
        try {
            GoogleApiClient client =  this.apiClient;

            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);

            this.apiClient.disconnect();
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a fresh client registered with this fragment's callbacks, plus a fresh request, but
     * neither connects nor subscribes. Callers connect it afterwards, as onStart, reloadLocation
     * and LocationPermissionCallback do.
     */
    public final synchronized void requestLocationUpdates() {
        GoogleApiClient.Builder gApi = new GoogleApiClient.Builder(getActivity());

        gApi.addConnectionCallbacks(this);
        gApi.addOnConnectionFailedListener(this);

        gApi.addApi(LocationServices.API);

        GoogleApiClient apiClient = gApi.build();
        this.apiClient = apiClient;
        this.locationRequest = new LocationRequest();
        // Intervals are in milliseconds: updates about every 250 s, and no faster than every 200
        // s.
        locationRequest.setInterval(250000L);
        this.locationRequest.setPriority(100);
        locationRequest.setFastestInterval(200000L);
    }

    public final AnalyticsEventRecorder createAnalyticsEvent() {
        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
        // Without a module the recorder carries neither module nor identity provider, but it is
        // still returned for the caller to fill.
        if (this.getModule() != null) {
            analyticsEventRecorder.module = this.getModule();
            analyticsEventRecorder.putHeadParam(this.getModule().getIdentityProviderId(), "externalIdentityProvider");
        }
        return analyticsEventRecorder;

    }

    public final void fetchNearestClubs() {
        // Nothing is requested until a fix exists in lastLocation.
        if (this.lastLocation == null) {
            return;
        }
        this.progressView.setVisibility(View.VISIBLE);
        ServiceRequest locationRequest = new ServiceRequest(
                new ToolbarController(this, 13),
                10,
                (char) 0);
        ResponseState updateStatus = ResponseState.STATUS_NOT_UPDATED;

        String baseUrl = Preferences.getApiBaseUrl(App.instance);
        locationRequest.url = baseUrl.concat("/proxy/locationFinder/nearest/");

        // Old results are cleared before the request so earlier clubs are not mixed with the new
        // ones. Radius is sent as text while latitude and longitude go as numbers. A JSON error
        // only prints its trace, and the request is still sent.
        this.clubs = new ArrayList();
        this.filteredClubs = null;
        locationRequest.putString2("radius", "50000");

        double lastLocationLatitude = this.lastLocation.getLatitude();
        try {
            locationRequest.params.put("latitude", lastLocationLatitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        double lastLocationLongitude = this.lastLocation.getLongitude();
        try {
            locationRequest.params.put("longitude", lastLocationLongitude);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getModule must not be null here, since its id is read without a check.
        locationRequest.putParam("moduleId", this.getModule().getId());
        locationRequest.execute();
    }


    /**
     * Called after club results or a fetch failure, from the dialog's Cancel button, when
     * permission stays denied, and when no fix is found after the dialog was already shown; the
     * base does nothing.
     */
    public void onLocationUnavailable() {
        // Hook for subclasses.
    }

    /**
     * Runs when setUserVisibleHint sees a new tab position; the base does nothing.
     */
    public void onSelectedRangeChanged() {
        // Hook for subclasses.

    }


    @Override
    public final void onConnected(Bundle bundle) {
        // Either fine or coarse permission is enough to go on; with neither, the callback returns
        // without changing state.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            GoogleApiClient client =  this.apiClient;

            lastLocation = UtilityHelper.getLastLocation(client);

            // Continues only when the client reports it is connected.
            if (client.isConnected()) {
                state = LocationState.DID_START_FETCHING_LOCATION;

                GoogleApiClient client1 =  this.apiClient;
                Preconditions.checkArgument(client1 != null, "GoogleApiClient parameter is required.");

                // The play services call waits for the answer; a failed query gives null.
                LocationAvailability availability = LocationServices.FusedLocationApi.getLocationAvailability(client1);

                // A failed query (null) is handled like an unavailable location.
                if (availability != null && availability.isLocationAvailable()) {

                    GoogleApiClient client2 =  this.apiClient;
                    LocationRequest locationRequest =  this.locationRequest;

                    // Fixes are delivered on the calling thread's looper; on a thread without one,
                    // the null check throws.
                    Looper myLooper = Looper.myLooper();
                    Preconditions.checkNotNull(myLooper, "invalid null looper");
                    LocationServices.FusedLocationApi.requestLocationUpdates(client2, locationRequest, this, myLooper);
                }else{
                    // With location unavailable, a last known fix still lets clubs load around it,
                    // labelled in the search box as the device location.
                    GoogleApiClient client2 =  this.apiClient;
                    this.lastLocation = UtilityHelper.getLastLocation(client2);
                    if (this.lastLocation != null) {
                        this.searchView.setQueryText(this.requireContext().getString(com.albelix.abbeycroftleisure.R.string.my_location));
                        this.fetchNearestClubs();
                    } else {
                        ArrayList loadedClubs = this.clubs;
                        // An error is raised only when no clubs are loaded; with clubs already
                        // loaded and no fix, nothing changes.
                        if (loadedClubs == null || loadedClubs.size() <= 0) {
                            this.state = LocationState.DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR;
                            if (!this.dialogShown) {
                                this.dialogShown = true;
                                androidx.appcompat.app.AlertDialog.Builder aDialog = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity());
                                String message = this.getString(com.albelix.abbeycroftleisure.R.string.please_enable_your_location_service);
                                aDialog.setMessage(message);
                                aDialog.setPositiveButton(com.albelix.abbeycroftleisure.R.string.alert_dialog_ok, new LocationDialogListener(this,0));
                                aDialog.setNegativeButton(com.albelix.abbeycroftleisure.R.string.alert_dialog_cancel, new LocationDialogListener(this,1));
                                aDialog.create().show();
                            } else {
                                this.onLocationUnavailable();
                            }

                            // Updates are still requested after the dialog or hook, so a fix that
                            // arrives later reaches onLocationChanged.
                            GoogleApiClient client3 =  this.apiClient;
                            LocationRequest locationRequest =  this.locationRequest;
                            Looper looper = Looper.myLooper();

                            Preconditions.checkNotNull(looper, "invalid null looper");
                            LocationServices.FusedLocationApi.requestLocationUpdates(client3, locationRequest, this, looper);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The search and progress views are looked up here and used later by onConnected and
        // fetchNearestClubs, so those calls need the view to exist first.
        searchView = (ArrayAdapterSearchView) view.findViewById(com.albelix.abbeycroftleisure.R.id.searchView);
        progressView = (LinearLayout) view.findViewById(com.albelix.abbeycroftleisure.R.id.progress_view);
        searchView.clearFocus();
        searchView.setVisibility(View.GONE);
    }


    @Override
    public final void update(Observable o, Object arg) {
    }

    /**
     * A location fix from play services; handled as ActionDispatcher's location notification does.
     */
    @Override
    public final void onLocationChanged(android.location.Location location) {
        new app.dispatch.ActionDispatcher(location, 0).notifyListener(this);
    }
}
