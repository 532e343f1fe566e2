/*
 * Shows the clubs loaded by LocationFinderFragment as map markers or as a list, toggled in F.
 * onSelectedRangeChanged does the main work: it clears the map, adds a marker for each club within
 * the distance selectedRange picks, fills filteredClubs and fits the camera to them, and when none
 * qualify it moves selectedRange and the spinner to a larger distance. onLocationUnavailable turns
 * the base class's state into an error panel or a range refresh. k selects a marker, centres on
 * its club and slides the info window in, and hideInfoWindow undoes that. Range refreshes do
 * nothing until b stores the map and sets mapReady.
 */
package app.location

import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.maps.model.RuntimeRemoteException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.albelix.gsClass.modal.AppearanceConfig
import com.albelix.locationFinder.TabActivity
import com.albelix.myfitapplib.App
import com.albelix.utils.FlashMessage
import app.map.binder.BaseActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.common.internal.Preconditions
import app.playlist.SectionAdapter
import com.albelix.abbeycroftleisure.R as AppR
import app.location.LocationFinderFragment.LocationState.*
import androidx.recyclerview.widget.e1
import androidx.recyclerview.widget.g
import ej.*
import lb.*

class LocationFinderMapFragment : LocationFinderFragment(), jb.d_2, jb.a_2  {

    // Null until b stores it; later map calls use !! and assume b has run.
    var googleMap : GoogleMap? = null
    // Bound in onViewCreated, where it receives the saved state and this fragment's map request.
    var mapView : MapView? = null
    // Club summary panel bound in onViewCreated; it sits pushed down by its own height while
    // nothing is selected.
    var infoWindow : LinearLayout ? = null
    // Panel for errors and the empty-range message, bound last in onViewCreated.
    var flashMessage: FlashMessage? = null
    // List view of the clubs; F shows it and hides the map, or the reverse.
    var recyclerView: RecyclerView? = null
    // Holds clubs at first, then filteredClubs each time the list is refreshed.
    var locationAdapter : SectionAdapter? = null
    // Marker of the selected club; swapped for its rebuilt twin in onSelectedRangeChanged and
    // cleared by hideInfoWindow.
    var selectedMarker : Marker? = null
    // Keeps k from replaying the slide-in animation when the selection moves to another marker
    // while the window is already up.
    var infoWindowShown = false
    // Filled by resolveAttribute in onViewCreated with the theme's selectable background.
    val  selectableBackground = TypedValue ()
    // Set only in b, and checked by onSelectedRangeChanged before it touches googleMap.
    var mapReady = false
    // One descriptor shared by all unselected markers, created on first use by k or
    // onSelectedRangeChanged; hideInfoWindow reuses it only once it exists.
    var markerIcon : BitmapDescriptor? = null

    // 0 shows the map and 1 the list; F flips it, and onSelectedRangeChanged reads it to choose
    // which view to reveal and whether to refresh the adapter.
    var viewMode = 0 //default map view

    override fun A() {
        super.A()
        mapView!!.c()
    }

    // Handles only the toggle item and returns false for any other item. It returns true for the
    // toggle even when the toggle is ignored.
    override fun F(item: MenuItem): Boolean {
        if (item.itemId ==  AppR.id.menu_witch){
            // The list/map toggle does nothing while there are no filtered clubs to show.
            if (filteredClubs == null || filteredClubs.size == 0){
                return true
            }
            // Switching back to the map only swaps visibility; the markers already drawn are left
            // as they are.
            if (viewMode == 1) {
                mapView!!.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
                viewMode = 0
            }
            else {
                // The adapter is refreshed before the list is shown, so it reflects the current
                // filter.
                locationAdapter!!.items = filteredClubs
                locationAdapter!!.g()

                recyclerView!!.visibility = View.VISIBLE
                mapView!!.visibility = View.GONE
                viewMode = 1
            }


            // disable search keyboard
            searchView.clearFocus()
            // Rebuilds the menu so H swaps the toggle icon to match the now visible view.
            f().invalidateOptionsMenu()

            // hide keyboard again.
            searchView.clearFocus()

            return true
        }

        return false
    }

    // Does nothing but set R, which writes true to Fragment's mCalled field through reflection.
    override fun G() {
        R = true
    }

    // Shows the toolbar's range spinner, then picks the toggle icon from whichever view is visible
    // now, so it must run after F has swapped visibility.
    override fun H(menu: Menu) {
        (f() as BaseActivity).setToolbarMode(0)

        // update list/map view toggle button icon.
        val iconResource : Drawable? = if (recyclerView!!.visibility == View.VISIBLE) {
            f().getDrawable(2131231199)
        } else {
            f().getDrawable(2131231188)
        }
        menu.findItem(AppR.id.menu_witch).icon = iconResource

        setupSearchMenu(menu)
    }




    //-------------------------------------------------------------------
    // map section starts.
    //-------------------------------------------------------------------

    override  fun I() {
        // Like G, it ends by setting R to true.
        val mapDelegate = mapView!!.a
        mapDelegate.e(null, ya.d_2(mapDelegate))
        R = true
    }

    // Saves the map state into outState, through the live map delegate when one exists and
    // otherwise from the bundle the delegate kept.
    override fun J(outState: Bundle) {
        val delegate = mapView!!.a
        val holder = delegate.a as e7.d_2?
        if (holder != null) {
            try {
                val inputAndOutput = Bundle()
                kb.c_2.v(outState, inputAndOutput)
                val rd : cb.a_2 = holder.e_3 as kb.f_2
                var `in`: Parcel = rd.p0()
                fb.d_2.b(`in`, inputAndOutput)
                // Sends the saved state through the map delegate, which fills the bundle back in.
                // The round trip goes via inputAndOutput, which is then copied into outState.
                `in` = rd.o0(`in`, 7)
                // A zero int in the reply means no bundle follows, which leaves inputAndOutput
                // with what was copied in before the call.
                if (`in`.readInt() != 0) {
                    inputAndOutput.readFromParcel(`in`)
                }
                `in`.recycle()
                kb.c_2.v(inputAndOutput, outState)
                return
            } catch (e: RemoteException) {
                // Wraps the checked RemoteException in an unchecked one; every remote call in this
                // class follows the same pattern.
                throw RuntimeRemoteException(e)
            }
        }

        // When the map delegate is not created yet, the last bundle it stored is copied out
        // instead.
        val bundle = delegate.d as Bundle?
        if (bundle != null) {
            // putAll merges into outState, so keys already there under the same names are
            // overwritten.
            outState.putAll(bundle)
        }
    }

    // Map setup runs in order: store the map, set the location layer from the permissions,
    // configure settings and listeners, then mark the map ready and draw the current range.
    override fun b(map: GoogleMap) {
        googleMap = map

        // Enables the my-location layer only when fine or coarse location permission is granted.
        googleMap!!.F(androidx.core.content.ContextCompat.checkSelfPermission(f(),  android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(f(),  android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)

        val uiSettings = googleMap!!.x()
        try {
            val rd : cb.a_2 = uiSettings.d as kb.b_2
            val `in`: Parcel = rd.p0()
            `in`.writeInt(1)
            rd.r0(`in`, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        googleMap!!.G(this)
        try {
            val rd : cb.a_2 = googleMap!!.e as kb.e
            val `in`: Parcel = rd.p0()
            fb.d_2.c(`in`, jb.f_2(this))
            rd.r0(`in`, 28)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        pc.e(16)
        try {
            // installs the info window adapter
            val rd : cb.a_2 = map.e as kb.e
            val `in`: Parcel = rd.p0()
            fb.d_2.c(`in`, jb.g_2("com.google.android.gms.maps.internal.IInfoWindowAdapter", 5))
            rd.r0(`in`, 33)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

         // Set before the range refresh so onSelectedRangeChanged does not return early.
         mapReady = true
        // First range refresh after the map arrives; earlier calls returned at the mapReady check.
        onSelectedRangeChanged()

    }

    // Reverts the previous selection, copies the matching club into the info window and location,
    // centres the camera on it, and slides the window in if it is hidden. Tapping the current
    // selection closes the window instead.
    override fun k(marker: Marker) {
        marker.b(BitmapDescriptorFactory.fromResource(2131231496))

        if (selectedMarker != null){
            // The unselected icon is created lazily once and reused for every marker.
            if (markerIcon == null) markerIcon = BitmapDescriptorFactory.fromResource(2131231495)

            selectedMarker!!.b(markerIcon)
            // Tapping the already selected marker toggles the info window closed instead of
            // reselecting it.
            if (selectedMarker!!.a() == marker.a()){
                hideInfoWindow(true)
                return
            }

        }
        // Stored before the club loop, so a marker with no matching club still becomes the
        // selection but leaves location and the window text unchanged.
        selectedMarker = marker

        // Every club whose id matches the marker id is applied, so each one updates the text and
        // camera.
        for(location in clubs){
            // Compared as strings because markers are built with locationId.toString() as their id
            // text.
            if (location.locationId.toString() == marker.a()){

                infoWindow!!.findViewById<TextView>(AppR.id.title).text = location.name

                infoWindow!!.findViewById<TextView>(AppR.id.address).text = location.fullAddressWithDistance

                // The location field set here is read by the info window's click listener and by
                // the range check in onSelectedRangeChanged.
                this.location = location
                val latLng = LatLng(location.lat, location.lng)

                // camera update centred on the selected club
                val cameraUpdate : IObjectWrapper = try {
                    val factory : cb.a_2 = a.c_2.a_4
                    // Fails with this message while the factory field is still null.
                    Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                    val `in`: Parcel = factory.p0()
                    fb.d_2.b(`in`, latLng)
                    val out: Parcel = factory.o0(`in`, 8)
                    // A null binder gives a null update, which the checkNotNull below rejects.
                    val update = IObjectWrapper.Stub.asInterface(out.readStrongBinder())
                    out.recycle()
                    Preconditions.checkNotNull(update)
                    update
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                val map = googleMap!!
                try {
                    val rd : cb.a_2 = map.e as kb.e
                    val `in`: Parcel = rd.p0()
                    fb.d_2.c(`in`,  cameraUpdate)
                    rd.r0(`in`, 5)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
        // NEXT SHOW INFO-WINDOW.
        if (!infoWindowShown) {
            // show info window.
            infoWindow!!.visibility = View.VISIBLE
            // getDimension returns pixels, so animating translationY from that height to 0 slides
            // the window up into place from just below it.
            val dy = App.instance.getResources().getDimension(AppR.dimen.location_finder_info_window_height)
             val ad : ObjectAnimator = ObjectAnimator.ofFloat(infoWindow, "translationY" , dy , 0f)
             ad.start()


            infoWindowShown = true
        }

    }

    // Error states hide the progress view, show flashMessage and hide both map and list before
    // returning, while fetched or updated clubs lead to a range refresh.
    override fun onLocationUnavailable() {

        try {
             when (state){
                // Unlike the other error branches, this one leaves the info window and the
                // selection as they are.
                LOCATION_PERMISSION_DENIED -> {
                    progress_view.visibility = View.INVISIBLE
                    flashMessage!!.setTitleText(l().getString(AppR.string.location_permission_denied_title))
                    flashMessage!!.setSubTitleText (l().getString(AppR.string.location_permission_denied_message))
                    flashMessage!!.show()
                    mapView!!.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE
                    return
                }
                DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR -> {
                    hideInfoWindow(true)

                    progress_view.visibility = View.INVISIBLE
                    flashMessage!!.setTitleText(l().getString(AppR.string.unable_to_fetch_location_title))
                    flashMessage!!.setSubTitleText (l().getString(AppR.string.unable_to_fetch_location_message))
                    flashMessage!!.show()
                    mapView!!.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE
                    return
                }
                DID_FAILED_FETCHING_CLUBS -> {

                    hideInfoWindow(true)

                    progress_view.visibility = View.INVISIBLE
                    // With no clubsError set nothing is shown, though the progress view is already
                    // hidden.
                    if (clubsError != null) {
                        flashMessage!!.setTitleText(clubsError!!.getTitle())
                        flashMessage!!.setSubTitleText (clubsError!!.getMessage())
                        // Error code 1005 shows the message with no retry button. Every other
                        // error offers a retry that clears the clubs and reloads the location.
                        if (clubsError!!.getCode() != 1005) {
                            flashMessage!!.setReTryButtonText(l().getString(AppR.string.re_try))
                            // The retry listener is set only here, so for code 1005 flashMessage
                            // keeps whatever listener it already had.
                            flashMessage!!.setOnButtonClickListener{
                                clubs = ArrayList()
                                state = DID_LOADING_CLUBS
                                reloadLocation()
                            }
                        }
                        flashMessage!!.show()
                        mapView!!.visibility = View.GONE
                        recyclerView!!.visibility = View.GONE

                    }
                    return
                }

                DID_FETCHED_CLUBS -> {
                    // Only the map is revealed here; onSelectedRangeChanged then reveals the view
                    // that matches viewMode.
                    if (clubs.size > 0){
                        mapView!!.visibility = View.VISIBLE
                    }
                    progress_view.visibility = View.INVISIBLE
                    flashMessage!!.hide(true)
                    onSelectedRangeChanged()
                    return
                }
                // Only NO_LOCATION_IN_SELECTED_RANGE goes on past the when into the no-locations
                // handling.
                DID_UPDATE_CLUBS -> {
                    // refreshes the markers and list for the current range
                    onSelectedRangeChanged()
                    return
                }
                NO_LOCATION_IN_SELECTED_RANGE -> {
                }
                else -> return
            }

            // Hides without animation, so the info window is already off-screen when the error
            // message appears.
            hideInfoWindow(false)
            mapView!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            flashMessage!!.setTitleText(l().getString(AppR.string.no_locations_in_selected_range_error_title))
            flashMessage!!.setSubTitleText (l().getString(AppR.string.no_locations_in_selected_range_error_message))
            flashMessage!!.hideReTryButton()
            flashMessage!!.show()
            // An empty filteredClubs also makes F ignore the toggle until a later refresh finds
            // clubs in range.
            filteredClubs = ArrayList()
            // The recycler was set to GONE just above, so this branch is skipped and the code goes
            // on to clear the map.
            if (recyclerView!!.visibility == View.VISIBLE){
                locationAdapter!!.items = filteredClubs
                locationAdapter!!.g()
                return
            }
            val map = googleMap!!
            try {
                // clears the map
                val rd : cb.a_2 = map.e as kb.e
                rd.r0(rd.p0(), 14)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } catch (e : NullPointerException){

        }

    }

    // Clears the selection and slides the info window down by its height; with animate false the
    // animator runs for 0 ms, so the window jumps there.
    fun hideInfoWindow(animate : Boolean){
        // Nothing to reset when neither a marker nor a location is selected, which keeps the hide
        // animation from replaying.
        if (selectedMarker == null && location == null) return

        // Until markerIcon exists, the old marker keeps the descriptor it was given on selection.
        if (selectedMarker != null && markerIcon!= null) {
            try {
                // Resetting an icon on a marker already removed from the map can throw, and that
                // error is ignored.
                selectedMarker!!.b(markerIcon)
            } catch (ex: IllegalArgumentException) { }
        }
        selectedMarker = null
        location = null
        infoWindowShown = false
        val dy = App.instance.getResources().getDimension(AppR.dimen.location_finder_info_window_height)
        val ad : ObjectAnimator = ObjectAnimator.ofFloat(infoWindow, "translationY" , 0f , dy)
        if (!animate){
            ad.setDuration(0)
        }

        ad.start()
    }

    // Order matters: the map is cleared before markers are re-added, selectedMarker is swapped to
    // its rebuilt marker during the loop, and the window closes afterwards only if the selection
    // was not rebuilt.
    override fun onSelectedRangeChanged() {
        // Needs both the club list and a ready map, because the body clears and repopulates the
        // map.
        if (clubs == null || !mapReady) return

        progress_view.visibility = View.GONE
        // selectedRange indexes both this array and the spinner, so it must be a valid index here
        // or this line throws.
        val r = l().getIntArray(AppR.array.distance_values)
        var distance = r[selectedRange]
        // Drops the selection as soon as the selected club lies beyond the new range, before the
        // markers are rebuilt.
        if (location != null && location!!.distance > distance){
            // hideInfoWindow clears selectedMarker here, so the loop below does not re-highlight
            // that club.
            hideInfoWindow(false)
        }
        val map = googleMap!!
        try {
            // clears the map
            val rd : cb.a_2 = map.e as kb.e
            rd.r0(rd.p0(), 14)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        filteredClubs = ArrayList()
        var isPointIncluded = false
        var isSelectedMarkerIncluded = false
        // Infinities let the first kept club set both latitude edges.
        var minLat = Double.POSITIVE_INFINITY
        var maxLat = Double.NEGATIVE_INFINITY
        // Longitudes start as NaN rather than infinities, because the first included point must
        // set both edges before any wrap comparison makes sense.
        var minLng = Double.NaN
        var maxLng = Double.NaN

        // Inside the loop, location names the loop's club and hides the fragment's location field.
        for (location in clubs){

           // Clubs on exactly the range boundary are included.
           if (distance >= location.distance){
               val clubLatLng = LatLng(location.lat, location.lng)

               val options = MarkerOptions()
               options.d = location.locationId.toString()
               options.t = true
               options.a = clubLatLng
               val marker : Marker = googleMap!!.q(options)

               // Markers are rebuilt after the map is cleared, so the selected marker reference is
               // swapped for the new one with the same id. Otherwise the old reference would point
               // at a removed marker.
               if(selectedMarker != null && selectedMarker!!.a() == location.locationId.toString()){
                   marker.b(BitmapDescriptorFactory.fromResource(2131231496))
                   selectedMarker = marker
                   isSelectedMarkerIncluded = true
               } else {
                   if (markerIcon == null) markerIcon = BitmapDescriptorFactory.fromResource(2131231495)
                   marker.b(markerIcon)
               }
               filteredClubs.add(location)
               val lat = clubLatLng.a
               minLat = Math.min(minLat, lat)
               maxLat = Math.max(maxLat, lat)

               // extend the longitude range towards the nearer side
               val prevMaxLng = maxLng
               val lng = clubLatLng.d
               // The first kept club sets both longitude edges; later clubs widen the arc only
               // when they fall outside it.
               if (java.lang.Double.isNaN(minLng)) {
                   minLng = lng
                   maxLng = lng
               } else if (if (minLng <= prevMaxLng) minLng > lng || lng > prevMaxLng else minLng > lng && lng > prevMaxLng) {
                   // Extends whichever edge needs the shorter eastward distance to reach the
                   // point, measured modulo 360. Example: arc [170, 175] and lng -178 gives
                   // (170+178+360)%360 = 348 to move minLng but (-178-175+360)%360 = 7 to move
                   // maxLng, so maxLng becomes -178 and the arc wraps.
                   if ((minLng - lng + 360.0) % 360.0 < (lng - prevMaxLng + 360.0) % 360.0) {
                       minLng = lng
                   } else {
                       maxLng = lng
                   }
               }

               isPointIncluded = true

           }

            // Tracks the smallest club distance seen across all clubs, filtered or not, for use
            // when the current range shows no clubs.
            if (searchRadius > location.distance){ // nearest club distance
                // searchRadius is only lowered here, never raised.
                searchRadius = location.distance
            }
        }

        // Example: with options 5, 10 and 25 and the nearest club at 12, index 2 is chosen. The
        // method returns with the map cleared, flashMessage untouched and no camera move.
        if (filteredClubs.size == 0){
           // With nothing in range, picks the first distance option larger than the nearest club's
           // distance. If no option is larger, selectedRange is left unchanged.
           for (index in r.withIndex()){
                // Strictly greater, so an option exactly equal to the nearest club's distance is
                // passed over, even though the loop above keeps clubs on the boundary.
                if (index.value > searchRadius) {
                    selectedRange = index.index
                    break
                }
            }

            // The cast requires f() to return a TabActivity, or it throws.
            val spinner = (f() as TabActivity).findViewById<Spinner>(AppR.id.spinner_nav)
            // Passes false so the spinner jumps straight to the new range without an animation.
            spinner.setSelection(selectedRange,false)
            return
            
        }
        // Closes the info window when the selected club is no longer inside the range.
        if (!isSelectedMarkerIncluded) hideInfoWindow(false)


        flashMessage!!.hide(false)



        // Only the view for the current mode is revealed; the other keeps its visibility.
        if (viewMode == 1){
            recyclerView!!.visibility = View.VISIBLE
        }
        else{
            mapView!!.visibility = View.VISIBLE
        }

        if (isPointIncluded) {
            // Guards the bounds build, since minLng stays NaN unless at least one club passed the
            // distance filter.
            Preconditions.checkState(!java.lang.Double.isNaN(minLng), "no included points")
            // South-west and north-east corners. After a wrap minLng exceeds maxLng, for example
            // 170 and -178, which LatLngBounds takes as a box crossing the 180th meridian.
            val bounds : LatLngBounds  = LatLngBounds(LatLng(minLat, minLng), LatLng(maxLat, maxLng))

            // camera update fitting all shown clubs with 50px padding
            val cameraUpdate : IObjectWrapper = try {
                val factory : cb.a_2 = a.c_2.a_4
                Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                val `in`: Parcel = factory.p0()
                fb.d_2.b(`in`, bounds)
                `in`.writeInt(50)
                val out: Parcel = factory.o0(`in`, 10)
                val update = IObjectWrapper.Stub.asInterface(out.readStrongBinder())
                out.recycle()
                Preconditions.checkNotNull(update)
                update
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            val boundsMap = googleMap!!
            try {
                // animated when the flag is set, otherwise moved directly
                val rd : cb.a_2 = boundsMap.e as kb.e
                val `in`: Parcel = rd.p0()
                fb.d_2.c(`in`,  cameraUpdate)
                // When locationEnabled is set the camera change uses call 5, otherwise call 4. The
                // flag is then reset, so only the first fit after it is set takes the call-5 path.
                rd.r0( `in`, if (locationEnabled) 5 else 4)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            locationEnabled = false
        }

        // In map mode the adapter keeps its old items, and F assigns filteredClubs when it
        // switches to the list.
        if (viewMode == 1){
            locationAdapter!!.items = filteredClubs
            locationAdapter!!.g()
        }




    }

    //-------------------------------------------------------------------
    // map section ends.
    //-------------------------------------------------------------------




    //-------------------------------------------------------------------
    // view section starts.
    //-------------------------------------------------------------------


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        U()
        // attachToRoot is false, so the view is returned and not added to container here.
        return inflater.inflate(AppR.layout.location_finder_map_view, container, false)
    }


    override  fun onLowMemory() {
        super.onLowMemory()
        mapView!!.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ViewGroup>(AppR.id.map_container).setBackgroundColor(AppearanceConfig.getInstance().getBackgroundColor())
        mapView = view.findViewById(AppR.id.mapview)
        recyclerView = view.findViewById(AppR.id.recycler_view)
        val adapter = SectionAdapter(12)
        adapter.activity = f()
        // The list starts with the full clubs rather than filteredClubs; F and
        // onSelectedRangeChanged replace it.
        adapter.items = clubs
        locationAdapter = adapter
        recyclerView!!.adapter = adapter
        // Orientation 1 gives a vertical list.
        recyclerView!!.layoutManager = LinearLayoutManager(1).apply {
            e1(1)
        }
        try {
            // A saved map state that can no longer be unparcelled is dropped, and the map starts
            // fresh.
            mapView!!.b(savedInstanceState)
        }
        catch (ex : BadParcelableException){

        }
        if (googleMap == null) {
            try {
                // Any exception here is printed and then ignored.
                mapView!!.a(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Requests the map callback a second time, unguarded. It runs even when googleMap is
        // already set.
        mapView!!.a(this)
        infoWindow = view.findViewById(AppR.id.info_window)

        f().theme.resolveAttribute(
            AppR.attr.selectableItemBackground,
            selectableBackground,
            true
        );

        // Uses the resource id resolved just above, so resolveAttribute must run first.
        infoWindow!!.findViewById<View>(AppR.id.info_window_wrapper).setBackgroundResource(selectableBackground.resourceId)
        // Only reachable while the info window is shown, which is when location is set.
        infoWindow!!.setOnClickListener({goToDetails(location!!.locationId)})


        val dy = App.instance.getResources().getDimension(AppR.dimen.location_finder_info_window_height)

        // Starts the info window pushed down by its own height, so it stays hidden until a marker
        // is selected.
        val ad : ObjectAnimator = ObjectAnimator.ofFloat(infoWindow, "translationY" , 0f , dy)

        // A 10 ms run puts the window at its hidden offset almost at once.
        ad.setDuration(10)

        ad.start()


        flashMessage = view.findViewById(AppR.id.flash_message)
    }


    companion object {
        const val defaultFlags = 0x000
    }

    //-------------------------------------------------------------------
    // view section ends.
    //-------------------------------------------------------------------
}
