/*
 * Opens the home with its navigation in a drawer instead of a bottom bar and checks where the
 * drawer's items lead. The tests open the drawer through the toolbar button and tap items by their
 * text. They then check the current activity, the fragment in the main container, or the requests
 * the server logged.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.clubs.ClubListFragment;

import com.albelix.accounts.AccountsActivity;
import com.albelix.home.MainActivity;
import com.albelix.personalComm.ConversationsListActivity;
import com.albelix.preference.DeveloperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import web.LanguageFragment;

/**
 * The drawer, which the home shows when the app config has no bottom bar (a JVM of its own: the
 * app keeps the config it fetched at the start).
 */
public class ShellDrawerTest extends ShellStart {

    @Before
    public void withoutBottomBar() throws Exception {
        // JUnit runs the superclass's @Before first, so server already exists here, and the change
        // is in place before home() starts the app.
        server.appConfig().put("isBottomNavBarEnabled", false);
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        home();
        // the club has personal messages, so the drawer lists the conversations
        openDrawer();
        tap("Conversations");
        // Conversations and Accounts open activities of their own, and a back step returns to the
        // home.
        assertEquals(ConversationsListActivity.class, screen.current().getClass());
        screen.doStep("back");
        screen.settle();
        openDrawer();
        tap("Accounts");
        assertEquals(AccountsActivity.class, screen.current().getClass());
        screen.doStep("back");
        screen.settle();
        // the home comes back and loads again, as a user sees before the next item
        waitFor(2000);
        // these two take the home's place in the main screen
        openDrawer();
        tap("My clubs");
        assertTrue(fragmentShown() instanceof ClubListFragment);
        openDrawer();
        tap("Language");
        assertTrue(fragmentShown() instanceof LanguageFragment);
    }

    @Test
    public void developerConsoleOpensForTheRightPasswordOnly() throws Exception {
        home();
        openDrawer();
        enterConsolePassword("1111");
        screen.waitForToast("Wrong password");
        // The request list is the failure message, so a failed check shows what was actually sent.
        // The wrong password must still have reached the server.
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/Console/enableConsole/1111"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        enterConsolePassword("2468");
        // Only the accepted password brings up a Developer settings entry, and tapping it opens
        // DeveloperActivity.
        screen.waitForText("Developer settings");
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/Console/enableConsole/2468"));
        tap("Developer settings");
        assertEquals(DeveloperActivity.class, screen.current().getClass());
    }

    private Object fragmentShown() {
        // The cast throws if the current screen is not a MainActivity, so this is called only
        // after items that keep the home shown.
        return ((MainActivity) screen.current()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The toolbar's drawer button, then a frame drawn for the drawer's slide to settle. */
    private void openDrawer() throws Exception {
        // The button is found by its content description, so this step depends on the toolbar's
        // accessibility text.
        screen.doStep("click:desc=Navigate up");
        waitFor(500);
        ((MainActivity) screen.current()).drawerLayout.computeScroll();
        waitFor(100);
    }

    /** Four quick taps on the version ask for the console password, typed into its field; OK sends it. */
    private void enterConsolePassword(String password) throws Exception {
        for (int i = 0; i < 4; i++) {
            screen.doStep("click:text=Version 1.0 (1)");
        }
        // Settling first lets the password dialog appear and its field take focus before typing.
        screen.settle();
        screen.doStep("type:focused:" + password);
        tap("OK");
        // The wait gives time for the request and its reply, shown as the toast or the new entry.
        waitFor(1000);
    }
}
