/*
 * Shows the detail screen for one Location, which arrives as a Parceler-wrapped intent extra. The
 * screen has a themed title, a map centred on the venue with a marker and with scroll and zoom
 * gestures turned off, and a list of contact cells. launch starts it for a result with request
 * code 6. onCreate unwraps the location, fills the list and asks for the map, and the map callback
 * wraps the map's delegate in a TaggedHolder before onMapReady sets it up. MapView lifecycle calls
 * are forwarded from onResume, onLowMemory and onDestroy, and leaving by back or by the home
 * button broadcasts a local "LOCATION_DETAIL" intent before finishing.
 */
package com.albelix.locationFinder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.PlaylistAdapter;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import app.runnables.TaggedHolder;

import java.util.ArrayList;

import app.maps.OnMapReadyCallback;


import com.google.android.gms.maps.model.MarkerOptions;

import org.parceler.Parcels;

import app.support.AppHelper;

import app.location.cell.CellItem;
import app.location.cell.CellType;

import com.google.android.gms.common.internal.Preconditions;




import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.util.LibraryAccess;


public class LocationDetailView extends BaseActivity implements
		OnMapReadyCallback {

	public RecyclerView recyclerView;
	/**
	 * Null until the first map callback runs; setUpMapIfNeeded relies on this to decide whether to
	 * ask for the map again.
	 */
	public TaggedHolder googleMap;
	public MapView mapView;
	public Location location;
	public PlaylistAdapter adapter;

	public static void launch(FragmentActivity activity, Location location){
		Intent intent = new Intent(activity, LocationDetailView.class);
		// This key must match the one onCreate uses to read the location back.
		intent.putExtra(Location.LOCATION_FINDER_PARCEL_KEY, Parcels.wrap(location));
		activity.startActivityForResult(intent, 6);
	}

	@Override
	public final void onMapReady(TaggedHolder googleMap) {
		this.googleMap = googleMap;
		// lat and lng are unboxed here, so a null coordinate, which is possible after a parcel
		// round trip, throws NullPointerException.
		LatLng startUpdate = new LatLng(location.getLat(), location.getLng());

		// Switch off two of the map's UI-settings flags through the remote delegate
		// (delegate transactions 4 and 5: scroll and zoom gestures)
		UiSettings uiSettings = this.googleMap.getUiSettings();
		uiSettings.setScrollGesturesEnabled(false);
		UiSettings moreUiSettings = this.googleMap.getUiSettings();
		moreUiSettings.setZoomGesturesEnabled(false);

		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.visible(true);
		markerOptions.title("");
		markerOptions.position(startUpdate);
		this.googleMap.newRemoteObject(markerOptions);

		this.googleMap.writeCallback(new AppHelper(15));

		// Build a camera update centred on the location at zoom 15 and hand it to the map
		// (factory transaction 9 is newLatLngZoom; map transaction 4 is moveCamera)
		// The camera factory must already be initialised when the map becomes ready.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(startUpdate, 15.0F);
		// Throws if the factory returned null, so moveCamera is never reached with a null update.
		Preconditions.checkNotNull(cameraUpdate);
		// A GoogleMap is built again around the held payload, cast to the delegate interface, so
		// the move reaches the same map that mapDelegate extracted.
		new GoogleMap((IGoogleMapDelegate) this.googleMap.payload).moveCamera(cameraUpdate);
	}

	@Override
	public final void onBackPressed(){
		LocalBroadcastManager.getInstance(LocationDetailView.this).sendBroadcast(new Intent("LOCATION_DETAIL"));
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_finder_detail_view);

		AppUtils.setupToolbar(this, true);
		recyclerView = findViewById(R.id.recycler_view);
		// getExtras() is null if the intent carries no extras, so this screen needs an intent
		// built the way launch builds it.
		location = (Location) Parcels.unwrap(getIntent().getExtras().getParcelable(Location.LOCATION_FINDER_PARCEL_KEY));
		TextView locationNameTextView = findViewById(R.id.location_title);

		locationNameTextView.setTextColor(ThemePrefs.getStyleInstance().getThemeContrastColor());
		locationNameTextView.setBackgroundColor(ThemePrefs.getStyleInstance().getThemeColor());
		locationNameTextView.setText(location.getName());
		CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);

		collapsingToolbarLayout.setTitle(" ");
		collapsingToolbarLayout.setBackgroundColor(getColor(R.color.white));
		collapsingToolbarLayout.setContentScrimColor(ThemePrefs.getStyleInstance().getThemeColor());

		// Orientation 1 is vertical, and the setOrientation call below sets the same value.
		LinearLayoutManager linearLayout = new LinearLayoutManager(null, 1, false);
		linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayout);

		mapView = findViewById(R.id.mapview);
		mapView.onCreate(savedInstanceState);
		// The callback arrives later, so googleMap is normally still null when setUpMapIfNeeded
		// runs at the end of onCreate, and that call asks for the map again.
		mapView.getMapAsync(map -> onMapReady(new TaggedHolder(mapDelegate(map))));

		// Contact cells: address, phone, website and e-mail, each only when present
		PlaylistAdapter cellAdapter = new PlaylistAdapter(3);
		cellAdapter.owner = null;
		TypedValue typedValue = new TypedValue();
		ArrayList cells = new ArrayList<>();
		cellAdapter.items = cells;
		getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
		// selectedIndex gets the resource id of the theme's selectableItemBackground, with
		// references resolved.
		cellAdapter.selectedIndex = typedValue.resourceId;
		cellAdapter.owner = location;
		// Cells are added in the order address, phone, website, e-mail, and only when their text
		// exists; phone, website and e-mail also need more than two characters, so a phone of "--"
		// is skipped.
		if (location.getFullAddressWithPostCode() != null) {
			cells.add(new CellItem(CellType.CELL_NAVIGATION, 2131231118, location.getFullAddressWithPostCode()));
		}
		if (location.getPhone() != null && location.getPhone().length() > 2) {
			cells.add(new CellItem(CellType.CELL_CALL, 2131231357, location.getPhone()));
		}
		if (location.getWebsiteUrl() != null && location.getWebsiteUrl().length() > 2) {
			cells.add(new CellItem(CellType.CELL_WEBSITE, 2131231145, location.getWebsiteUrl()));
		}
		if (location.getEmail() != null && location.getEmail().length() > 2) {
			cells.add(new CellItem(CellType.CELL_EMAIL, 2131231121, location.getEmail()));
		}
		adapter = cellAdapter;
		recyclerView.setHasFixedSize(false);
		recyclerView.setAdapter(adapter);
		setUpMapIfNeeded(null);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything leaves the menu empty, and
		// onPrepareOptionsMenu also clears it each time it is prepared.
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The map is destroyed after super.onDestroy, while onResume resumes the map before
		// calling super.
		mapView.onDestroy();
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home button sends the same broadcast as onBackPressed and finishes, but
				// still passes the item to the superclass.
				LocalBroadcastManager.getInstance(LocationDetailView.this).sendBroadcast(new Intent("LOCATION_DETAIL"));
				finish();
				return super.onOptionsItemSelected(item);
			case R.id.activity_favourites:
				// The favourites item is consumed without any action.
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {

		menu.clear();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onResume() {
		mapView.onResume();
		super.onResume();
	}

	public void setUpMapIfNeeded(View view) {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (googleMap == null) {

			try {
				mapView.getMapAsync(map -> onMapReady(new TaggedHolder(mapDelegate(map))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The map's remote delegate, which TaggedHolder wraps; GoogleMap keeps it in a private field.
	 */
	static IGoogleMapDelegate mapDelegate(GoogleMap map) {
		return (IGoogleMapDelegate) LibraryAccess.field(map, GoogleMap.class, "zza");
	}
}
