/*
 * Drives the home shell through Robolectric as a user would, with ShellStart's tap and wait steps.
 * After each step it checks which activity is in front, which requests reached the server and what
 * the views show. Every test starts from home(), which clears the recorded requests, so each
 * request assertion sees only what that test's own taps sent. openScreen bundles the common path
 * of tapping a screen module's label, checking its screen request and waiting for its texts.
 * assertBars reads the floating back button and toolbar visibilities that tell a pushed screen
 * from a tab root.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.home.HomeModuleCallback;

import com.albelix.home.HomeTile;
import com.albelix.home.MainActivity;
import com.albelix.news.NewsListViewActivity;
import com.albelix.screen.ScreenActivity;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.utils.PermissionResponse;
import com.albelix.views.CustomBottomNavigationBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home shell's jobs, from the start as a new user: tiles, the licence check, the bottom bar, the module loader. */
public class ShellJobsTest extends ShellStart {

    @Test
    public void screenModuleTileOpensItsScreenWithDynamicContent() throws Exception {
        // The tile's screen is fetched by id 7710; openScreen fails unless "GET
        // /proxy/mob/screen/7710" was recorded and both labels appear.
        ScreenActivity screenActivity = openScreen("More at Abbeycroft", 7710, "Back to Abbeycroft", "Club news");
        // pushed from the home, not a tab root: with the bottom bar on, a floating back button instead of the toolbar
        assertBars(screenActivity, View.VISIBLE, View.GONE);
        // the dynamic tile's values come from the club, filled into its page
        assertTrue(server.requests.toString(), server.requests.contains("POST /dynamicTileData"));
        // The web view is found by the raw id 1104, not an R.id constant; if the screen builds it
        // under another id, the lookup returns null and the next line throws.
        WebView tile = screenActivity.findViewById(1104);
        // Robolectric's shadow keeps the last URL the view loaded, and that URL is also the
        // failure message, so a failing run prints what was actually loaded.
        assertTrue(shadowOf(tile).getLastLoadedUrl(), shadowOf(tile).getLastLoadedUrl().contains("1 Leisure Way, CB1 1AA Cambridge"));
    }

    @Test
    public void licenceCheckedTileIsStoppedByTheRefusal() throws Exception {
        home();
        tap("Members' lounge");
        // A full second lets the licence request go out and its refusal come back before anything
        // is checked.
        waitFor(1000);

        assertTrue(server.requests.toString(), server.requests.contains("POST /licence/check"));
        // Still on MainActivity, so the refusal kept the tile's module from opening.
        assertEquals(MainActivity.class, screen.current().getClass());
        // the code's own handling of the refusal: its error, tagged with the request's code and status
        Dialog refusal = ScreenRunner.showingDialogs().get(ScreenRunner.showingDialogs().size() - 1);
        TextView message = refusal.findViewById(android.R.id.message);
        // Only the start of the tag is matched, so whatever follows the second underscore may
        // vary.
        assertTrue(message.getText().toString(), message.getText().toString().contains("[MFA1004_403_"));
        // No news proxy request went out, so the module behind the tile never began to load.
        assertTrue(server.requests.stream().noneMatch(r -> r.startsWith("GET /proxy/news/")));
    }

    @Test
    public void grantedLicenceOpensTheTilesModule() throws Exception {
        home();
        // where the licence server's grant would hand on: the home's callback opens the tile's module
        app.home.HomeFragment fragment = (app.home.HomeFragment) ((MainActivity) screen.current())
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // If no tile has id 1101, lounge stays null and building the callback below throws a
        // NullPointerException.
        HomeTile lounge = null;
        // The fragment's tiles are held as plain Objects, hence the cast on each one.
        for (Object tile : fragment.tiles) {
            if (((HomeTile) tile).getId() == 1101) lounge = (HomeTile) tile;
        }
        // The grant is built by hand rather than coming from the licence request, so only what
        // follows a grant is exercised.
        PermissionResponse granted = new PermissionResponse();
        granted.granted = true;
        new HomeModuleCallback(fragment, lounge.getLinkedModule(), lounge).setListener(granted);
        // settle lets the activity the callback started come to the front before the checks.
        screen.settle();

        assertEquals(NewsListViewActivity.class, screen.current().getClass());
        assertEquals("Members' lounge", ((NewsListViewActivity) screen.current()).getModule().getName());
    }

    @Test
    public void bookingsTabOpensItsScreenAsATabRoot() throws Exception {
        ScreenActivity screenActivity = openScreen("Bookings", 7711, "Members' lounge", "More at Abbeycroft");
        // a tab root: no toolbar, no back button, its own tab selected in the bar
        assertBars(screenActivity, View.GONE, View.GONE);
        CustomBottomNavigationBar bar = screenActivity.findViewById(R.id.customBottomNav);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar marks the Bookings tab with index 1; reordering the bar's tabs changes this
        // number.
        assertEquals(1, bar.selectedTab);
    }

    @Test
    public void moduleLoaderResolvesAModuleId() throws Exception {
        home();
        // Module 100 is named by a link in the DEEP_LINK_PARCEL_KEY extra, handed straight to
        // ModuleLoaderActivity.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ModuleLoaderActivity.class)
                .putExtra("DEEP_LINK_PARCEL_KEY", "mfamyfitapp://module/100");
        screen.open(push);
        screen.settle();
        // Two seconds let the config request answer and the module's screen load.
        waitFor(2000);

        // The loader fetches module 100's config and ends on the screen module whose tile the
        // first test taps.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/module/config/100"));
        assertEquals(ScreenActivity.class, screen.current().getClass());
        assertEquals("More at Abbeycroft", ((ScreenActivity) screen.current()).getModule().getName());
        assertNotNull(screen.waitForText("Club news"));
    }

    /** From the home, taps a label that opens a screen module, which loads its screen and shows the texts. */
    private ScreenActivity openScreen(String label, int screenId, String... texts) throws Exception {
        home();
        tap(label);
        waitFor(2000);
        // Requests are recorded as "METHOD path" text, so the screen id must match exactly; the
        // whole list is printed when it does not.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/screen/" + screenId));
        // Each text is waited for in turn and serves as its own failure message, so a missing one
        // names itself.
        for (String text : texts) assertNotNull(text, screen.waitForText(text));
        // The cast throws ClassCastException if the tap led anywhere but a ScreenActivity.
        return (ScreenActivity) screen.current();
    }

    /**
     * Checks the two bar views against the expected visibilities, the floating back button first
     * and the toolbar second, each View.VISIBLE or View.GONE.
     */
    private static void assertBars(ScreenActivity screenActivity, int floatingBack, int toolbar) {
        assertEquals(floatingBack, screenActivity.findViewById(R.id.btnFloatingBack).getVisibility());
        assertEquals(toolbar, screenActivity.findViewById(R.id.toolbar).getVisibility());
    }
}
