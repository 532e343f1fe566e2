/*
 * Covers the shell paths that the jobs rest on: the Home, Messages and More tabs, the three kinds
 * of club-switch tile, links entering through ModuleLoaderActivity or MainActivity, and the
 * rooted-device gate at launch. Like ShellJobsTest, it drives taps and waits through ShellStart
 * and judges each step by the activity in front and the requests recorded since home(). Clearing
 * the request list mid-test lets a later assertion prove that a request came from the second step
 * and not the first.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.home.MainActivity;
import com.albelix.home.RootedDeviceActivity;
import com.albelix.news.NewsListViewActivity;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.screen.ScreenActivity;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.v2.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules and error paths the shell's jobs rest on: the other tabs, club switches, links, the drawer, a rooted device. */
public class ShellRulesTest extends ShellStart {

    @Test
    public void homeTabBringsBackTheHomeTiles() throws Exception {
        home();
        tap("Bookings");
        waitFor(2000);
        assertEquals(ScreenActivity.class, screen.current().getClass());
        // Cleared after Bookings opened, so the home-screen request checked below can only come
        // from tapping Home.
        server.requests.clear();

        tap("Home");
        waitFor(2000);
        assertEquals(MainActivity.class, screen.current().getClass());
        // Returning to Home reloads the home screen 1201 from the server instead of keeping the
        // tiles that were shown before.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1201"));
        assertNotNull(screen.waitForText("Members' lounge"));
    }

    @Test
    public void messagesAndMoreTabsOpenConversationsAndProfile() throws Exception {
        home();
        // the club has personal messages, so the bar has a messages tab
        tap("Messages");
        // tap settles but does not wait, so the conversations list must already be in front
        // without any timed wait.
        assertEquals(ConversationsListActivity.class, screen.current().getClass());
        screen.doStep("back");
        // The home must be back in front before the More tab is tapped.
        screen.settle();
        tap("More");
        assertEquals(ProfileActivity.class, screen.current().getClass());
    }

    @Test
    public void clubSwitchTilesFollowTheirSwitchType() throws Exception {
        home();
        // CLUB_SEARCH: the club search
        tap("Change club");
        assertEquals(ClubSearchActivity.class, screen.current().getClass());
        screen.doStep("back");
        screen.settle();
        // The extra wait lets the home finish coming back after the club search closes, before the
        // next tile is tapped.
        waitFor(1500);

        // AUTO: the module's request assigns the clubs, and the home starts again for them
        String userClubs = null;
        tap("My home club");
        waitFor(2000);
        for (String request : server.requests) {
            if (request.matches("GET /user/.*/clubs")) userClubs = request;
        }
        assertNotNull(server.requests.toString(), userClubs);
        // Another second lets the home restart for the newly assigned clubs before it is checked.
        waitFor(1000);
        assertEquals(MainActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Change club"));

        // FIXED: a screen's tile switches straight to its club
        dismissDialogs();
        tap("More at Abbeycroft");
        waitFor(2000);
        // This label is the screen's fixed club-switch tile, and tapping it must bring the home
        // back.
        tap("Back to Abbeycroft");
        waitFor(2000);
        assertEquals(MainActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Change club"));
    }

    @Test
    public void universalLinkOpensItsModuleAndAnUnknownOneFallsBackHome() throws Exception {
        home();
        Application app = RuntimeEnvironment.getApplication();
        // The web link arrives as ACTION_VIEW data aimed at ModuleLoaderActivity, the way an
        // opened link is delivered.
        screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://myfitapp.example/l/more"), app, ModuleLoaderActivity.class));
        screen.settle();
        waitFor(2000);
        // The loader first asks the deep-link info service to resolve the path, then loads the
        // module it names, here module 100.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/deepLink/info/"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/module/config/100"));
        assertEquals(ScreenActivity.class, screen.current().getClass());

        // Cleared so the second link's checks see only its own requests.
        server.requests.clear();
        screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://myfitapp.example/l/gone"), app, ModuleLoaderActivity.class));
        screen.settle();
        waitFor(2000);
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/deepLink/info/"));
        // The unknown path still gets a lookup, but no module follows and the loader falls back to
        // MainActivity.
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void mainActivityHandsItsLinksOn() throws Exception {
        home();
        Application app = RuntimeEnvironment.getApplication();
        // an app link naming a module goes through the module loader to the module's screen
        screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("mfamyfitapp://module/31"), app, MainActivity.class));
        screen.settle();
        waitFor(2000);
        // Module 31 is a news module, so the chain ends on NewsListViewActivity.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/module/config/31"));
        assertEquals(NewsListViewActivity.class, screen.current().getClass());

        // a push's "link" extra that names a conversation opens it above the conversations
        screen.open(new Intent(app, MainActivity.class).putExtra("link", "mfamyfitapp://conversations/c-1"));
        // Only settle and no timed wait: the conversation must open without waiting on the server.
        screen.settle();
        assertEquals(MessageListActivity.class, screen.current().getClass());
    }

    @Test
    public void rootedDeviceIsStoppedAtTheStart() throws Exception {
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // The package is registered with Robolectric's package manager before launch(), so the
        // start-up check already finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        // launch() without home(): the rooted screen has to appear before any club is picked.
        launch();

        assertEquals(RootedDeviceActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("This device is rooted"));
        screen.doStep("back");
        // Back on the rooted screen finishes it instead of leading into the app.
        assertTrue(screen.current().isFinishing());
    }
}
