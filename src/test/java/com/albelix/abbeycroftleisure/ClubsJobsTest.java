package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import app.location.LocationFinderFragment;

import com.albelix.clubs.ClubListActivity;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.home.MainActivity;
import com.albelix.locationFinder.Location;
import com.albelix.locationFinder.LocationDetailView;
import com.albelix.locationFinder.TabActivity;
import com.albelix.v2.occupancyTrend.OccupancyTrendActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The club jobs from the start: the user's clubs and the club search, switching clubs, the location finder with
 * its favourites, a location's details and a club's occupancy. The tests share one JVM, and the app's singletons
 * (its config, its database) outlive a test: the first one starts as a new user, the others as a returning user
 * who goes to the club each needs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubsJobsTest extends ServerStartTest {

    @Test
    public void a_newUserFindsAClubByNameOrTownAndItsHomeOpens() throws Exception {
        launch();
        dismissDialogs();
        // a new user sees the clubs of the app's default account only; the others are found by searching
        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Abbeycroft"));
        assertFalse(shows("Riverside Leisure Centre"));

        screen.doStep("click:floating_action_button");
        screen.settle();
        assertEquals(ClubSearchActivity.class, screen.current().getClass());
        screen.doStep("type:search_src_text:parkside");
        screen.doStep("wait:1000");
        assertTrue(screen.appears("Parkside Pool & Gym"));
        assertTrue(gone("Cambridge, 1 Leisure Way")); // Abbeycroft's row
        screen.doStep("type:search_src_text:Ely");
        screen.doStep("wait:1000");
        assertTrue(screen.appears("Riverside Leisure Centre"));
        assertTrue(gone("Parkside Pool & Gym"));

        screen.doStep("click:text=Riverside Leisure Centre");
        screen.settle();
        screen.doStep("wait:6000");
        dismissDialogs();
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals(1202, AppConfig.getInstance().getDefaultClubId());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1202"));
        assertTrue(screen.appears("Find us"));
        assertTrue(screen.appears("How busy"));
    }

    @Test
    public void b_aSearchWithNoMatchSaysNoClubsAreFound() throws Exception {
        homeOf("Abbeycroft");
        openMyClubs();
        screen.doStep("click:floating_action_button");
        screen.settle();
        assertEquals(ClubSearchActivity.class, screen.current().getClass());
        server.requests.clear();
        screen.doStep("type:search_src_text:Zanzibar");
        screen.doStep("wait:1000");
        assertTrue(server.requests.contains("POST /proxy/clubPub/search"));
        assertTrue(screen.appears("No clubs are found"));
        assertTrue(gone("Cambridge, 1 Leisure Way")); // Abbeycroft's row
        // a search that fails shows the error, whose Retry sends it again
        server.failNext.put("/proxy/clubPub/search", 1);
        screen.doStep("type:search_src_text:Cambridge");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Retry");
        screen.doStep("wait:1000");
        assertTrue(screen.appears("Cambridge, 1 Leisure Way"));
    }

    @Test
    public void c_clubsAreSwitchedFromTheClubSwitchTileAndFromMyClubs() throws Exception {
        homeOf("Abbeycroft");
        // the club switch tile's empty search term lists every club
        screen.doStep("click:text=Change club");
        screen.settle();
        assertEquals(ClubSearchActivity.class, screen.current().getClass());
        assertTrue(screen.appears("Newmarket Leisure Centre"));
        screen.doStep("click:text=Parkside Pool & Gym");
        screen.settle();
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals(1203, AppConfig.getInstance().getDefaultClubId());

        // My clubs: the clubs used so far, the current one ticked
        openMyClubs();
        // the theme colour is dark, so the status bar keeps its light icons
        assertEquals(0, screen.current().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertTrue(screen.appears("Abbeycroft"));
        View parkside = screen.findByText("Parkside Pool & Gym").view;
        View row = (View) parkside.getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(com.albelix.abbeycroftleisure.R.id.tick_icon).getVisibility());

        server.requests.clear();
        screen.doStep("click:text=Abbeycroft");
        screen.settle();
        screen.doStep("wait:3000");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals(1201, AppConfig.getInstance().getDefaultClubId());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1201"));
        assertTrue(screen.appears("News"));
    }

    @Test
    public void d_theLocationFinderFetchesTheClubsNearTheDevice() throws Exception {
        LocationFinderFragment finder = openLocationFinder(52.2050, 0.1190);
        assertTrue(screen.appears("5 km"));
        assertTrue(screen.appears("Favourites"));
        // without Play services the map shows the library's own message, and the location client fails to connect
        assertTrue(screen.appears("won't run without Google Play services"));
        assertEquals(LocationFinderFragment.LocationState.DID_COMPLETE_FETCHING_LOCATION_WITH_ERROR, finder.state);

        handOnDeviceLocation(finder);
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/locationFinder/nearest/"));
        assertEquals(LocationFinderFragment.LocationState.DID_FETCHED_CLUBS, finder.state);
        List<Integer> ids = new ArrayList<>();
        double last = 0;
        for (Location club : finder.clubs) {
            ids.add(club.getLocationId());
            assertTrue(club.getDistance() >= last && club.getDistance() <= 50000);
            last = club.getDistance();
        }
        // nearest first: Abbeycroft is 200 m away, Parkside 1 km, Newmarket 20 km, Riverside in Ely 24 km
        assertEquals(List.of(1201, 1203, 1204, 1202), ids);
    }

    @Test
    public void e_aDeviceFarFromEveryClubIsToldNoLocationsAreFound() throws Exception {
        LocationFinderFragment finder = openLocationFinder(51.5074, -0.1278);
        handOnDeviceLocation(finder);
        assertEquals(LocationFinderFragment.LocationState.DID_FAILED_FETCHING_CLUBS, finder.state);
        assertTrue(screen.appears("No locations found"));
        assertTrue(screen.appears("There are no locations near you."));
    }

    @Test
    public void f_aLocationsDetailsShowItsContactCells() throws Exception {
        LocationFinderFragment finder = openLocationFinder(52.2050, 0.1190);
        handOnDeviceLocation(finder);
        // as the info window of the selected marker does
        finder.goToDetails(1203);
        screen.settle();
        assertEquals(LocationDetailView.class, screen.current().getClass());
        assertTrue(screen.appears("Parkside Pool & Gym, Mill Road, CB1 2AZ, Cambridge"));
        assertTrue(screen.appears("01223 460303"));
        assertTrue(screen.appears("https://frontdesk.example/clubs/parkside"));
        assertTrue(screen.appears("parkside@frontdesk.example"));
        assertTrue(screen.appears("Save"));

        screen.doStep("click:text=01223 460303");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01223 460303", dial.getData().toString());
    }

    @Test
    public void g_favouritesAreSavedAndReadBackAfterARestart() throws Exception {
        LocationFinderFragment finder = openLocationFinder(52.2050, 0.1190);
        handOnDeviceLocation(finder);
        finder.goToDetails(1204);
        screen.settle();
        screen.doStep("click:text=Save");
        assertTrue(screen.appears("Saved"));
        // back sends LOCATION_DETAIL, and the favourites tab reloads its list from the database
        screen.doStep("back");
        screen.settle();
        assertEquals(TabActivity.class, screen.current().getClass());
        screen.doStep("click:text=Favourites");
        screen.doStep("wait:500");
        frame();
        dismissDialogs();
        assertTrue(screen.appears("Newmarket Leisure Centre"));
        assertFalse(shows("No favourites yet"));

        // the user leaves the app and starts it again from its icon
        for (int i = 0; i < 6 && screen.current() != null; i++) {
            screen.doStep("back");
            screen.settle();
        }
        server.requests.clear();
        launch();
        screen.doStep("wait:3000");
        dismissDialogs();
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1201"));
        screen.doStep("click:text=Find us");
        screen.settle();
        screen.doStep("click:text=Favourites");
        screen.doStep("wait:500");
        frame();
        dismissDialogs();
        screen.doStep("click:text=Newmarket Leisure Centre");
        screen.settle();
        assertEquals(LocationDetailView.class, screen.current().getClass());
        assertTrue(screen.appears("Newmarket Leisure Centre, Exning Road, CB8 0AB, Newmarket"));
        assertTrue(screen.appears("Saved"));
    }

    @Test
    public void h_occupancyShowsTheLiveCountTheDaysFiguresAndATappedBarsValue() throws Exception {
        homeOf("Abbeycroft");
        screen.doStep("click:text=How busy");
        screen.settle();
        screen.doStep("wait:2000");
        assertEquals(OccupancyTrendActivity.class, screen.current().getClass());

        JSONObject site = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/frontdesk/seed.json")),
                StandardCharsets.UTF_8)).getJSONObject("sites").getJSONObject("1201");
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(site.getString("timezone")));
        JSONArray today = site.getJSONObject("hours").getJSONArray(now.getDayOfWeek() == DayOfWeek.SATURDAY ? "saturday"
                : now.getDayOfWeek() == DayOfWeek.SUNDAY ? "sunday" : "weekday");
        int peak = 0;
        int total = 0;
        int open = 0;
        for (int hour = 0; hour < 24; hour++) {
            peak = Math.max(peak, today.getInt(hour));
            total += today.getInt(hour);
            open += today.getInt(hour) > 0 ? 1 : 0;
        }
        assertTrue(screen.appears(today.getInt(now.getHour()) + " people currently in the gym"));
        assertTrue(screen.appears("Peak expected " + peak));
        assertTrue(screen.appears("Average " + total / open + " people per hour"));

        // a tap on the chart selects the nearest bar, and its marker shows that hour's count
        View chart = screen.findByText("Bars show visitors per hour").view;
        screen.doStep("click:text=Bars show visitors per hour");
        screen.settle();
        frame();
        ViewGroup marker = (ViewGroup) chart.getTag(com.albelix.abbeycroftleisure.R.id.occupancy_bar_chart_marker);
        assertNotNull(marker);
        String[] label = ((TextView) marker.getChildAt(0)).getText().toString().split("\n");
        int hour = Integer.parseInt(label[1].replace(":00", ""));
        assertEquals(String.valueOf(today.getInt(hour)), label[0]);
        // the marker's text takes the chart's surface colour, over the marker's text-coloured fill
        assertEquals(((ColorDrawable) chart.getBackground()).getColor(), ((TextView) marker.getChildAt(0)).getCurrentTextColor());
    }

    /**
     * The start through to the club's home: a new user picks it from the club list; a returning user whose current
     * club is another one switches to it in My clubs. The dialogs the home shows are tapped away.
     */
    private void homeOf(String club) throws Exception {
        launch();
        dismissDialogs();
        if (screen.current() instanceof MainActivity && clubListShows(club)) {
            screen.doStep("click:text=" + club);
            screen.settle();
            screen.doStep("wait:6000");
        } else if (!club.equals(AppConfig.getInstance().getCurrentClub().getName())) {
            openMyClubs();
            screen.doStep("click:text=" + club);
            screen.settle();
            screen.doStep("wait:3000");
        }
        dismissDialogs();
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals(club, AppConfig.getInstance().getCurrentClub().getName());
    }

    /** My clubs (ClubListActivity), as the profile's Locations item and a club switch module open it. */
    private void openMyClubs() throws Exception {
        screen.open(new Intent(screen.current(), ClubListActivity.class));
        screen.settle();
        assertEquals(ClubListActivity.class, screen.current().getClass());
    }

    /**
     * The location finder from the home's Find us tile, on a device whose location (set as Robolectric's location
     * manager holds it) the user has allowed the app to use.
     */
    private LocationFinderFragment openLocationFinder(double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).simulateLocation(here);
        homeOf("Abbeycroft");
        screen.doStep("click:text=Find us");
        screen.settle();
        screen.doStep("wait:1000");
        assertEquals(TabActivity.class, screen.current().getClass());
        for (Fragment fragment : ((FragmentActivity) screen.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationFinderFragment) {
                return (LocationFinderFragment) fragment;
            }
        }
        throw new AssertionError("no location finder");
    }

    /**
     * The device's location handed to the finder's location listener, where Play services' fused location provider
     * would hand it on (the device has no Play services, so its client does not connect).
     */
    private void handOnDeviceLocation(LocationFinderFragment finder) throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        assertNull(finder.lastLocation);
        finder.onLocationChanged(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        screen.doStep("wait:2000");
        screen.settle();
    }

    /** Taps away the Play services, push notification and favourites help dialogs, as a user does. */
    private void dismissDialogs() throws Exception {
        for (int i = 0; i < 5 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            if (!tap("Ask me later") && !tap("OK") && !tap("Swipe one aside to remove it")) {
                break;
            }
            screen.settle();
        }
    }

    private boolean tap(String text) throws Exception {
        if (!shows(text)) {
            return false;
        }
        screen.doStep("click:text=" + text);
        return true;
    }

    /** Whether the screen is the user's club list (a new user's first screen) and shows the club. */
    private boolean clubListShows(String club) {
        View add = screen.current().findViewById(com.albelix.abbeycroftleisure.R.id.floating_action_button);
        return add != null && add.isShown() && shows(club);
    }

    /** Whether the text leaves the screen within 20 s, as a search's answer replaces the list. */
    private boolean gone(String text) throws Exception {
        for (int waited = 0; shows(text) && waited < 20000; waited += 250) {
            screen.doStep("wait:250");
        }
        return !shows(text);
    }

    private boolean shows(String text) {
        try {
            return screen.findByText(text) != null;
        } catch (RuntimeException notShown) {
            return false;
        }
    }

    /** One frame drawn, as the screen draws: a paging view finishes its scroll to the chosen page. */
    private void frame() {
        Activity activity = screen.current();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screen.settle();
    }
}
