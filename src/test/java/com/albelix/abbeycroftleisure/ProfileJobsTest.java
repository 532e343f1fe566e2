package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.semantics.SemanticsProperties;

import app.clubs.ClubListFragment;
import app.config.AppConfig;
import app.config.ClubService;
import app.support.AppHelper;

import com.albelix.home.MainActivity;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.notifications.NotificationsActivity;
import com.albelix.preference.DeveloperActivity;
import com.albelix.v2.preferences.PreferencesActivity;
import com.albelix.v2.profile.ProfileActivity;
import com.albelix.v2.userProfile.UserProfileActivity;
import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;
import com.albelix.views.CustomBottomNavigationBar;

import org.json.JSONObject;

import repository.UserRepository;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import web.LanguageDialogFragment;

/**
 * The profile tab's jobs from the start: the More tab's profile with its items and the developer
 * password, the v2 preferences, push notifications, developer settings and the language. Drawn as
 * the start command draws, so the Compose screens are laid out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the tests share this JVM's app state (club store, locale): the server switch, which clears the
// club store, comes last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileJobsTest extends ServerStartTest {
    private static final Locale LOCALE = Locale.getDefault();

    /** A language picked changes the JVM's default locale: the next test starts in the first one. */
    @After
    public void restoreLocale() {
        Locale.setDefault(LOCALE);
    }

    @Test
    public void moreTabShowsTheProfileItemsAndTheDeveloperPasswordOpensTheConsole() throws Exception {
        openProfile();
        for (String item : new String[] {"Accounts", "My clubs", "Preferences"}) {
            assertNotNull(item, screen.waitForText(item));
        }
        enterDeveloperPassword(seedPassword());

        assertTrue(server.requests.toString(),
                server.requests.contains("GET /proxy/Console/enableConsole/" + seedPassword()));
        assertEquals(1, App.instance.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE)
                .getInt("settings_developer", 0));
        tap("Preferences");
        assertEquals(PreferencesActivity.class, screen.waitForScreen(PreferencesActivity.class).getClass());
        assertNotNull(screen.findByText("Developer settings"));
    }

    @Test
    public void aMembersProfileShowsTheirDetailsAndLoginAndDeletesTheAccount() throws Exception {
        openMembersProfile();
        for (String detail : new String[] {"JB", "Jamie Blake", "jamie.blake", "Sign out"}) {
            assertNotNull(detail, screen.findByText(detail));
        }

        tap("Delete account");
        assertEquals(DeleteAccountConfirmationActivity.class,
                screen.waitForScreen(DeleteAccountConfirmationActivity.class).getClass());
        screen.doStep("click:checkbox");
        tap("Delete my account");
        waitFor(3000);
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/account-delete-confirmation"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /user/logout"));
        // back on the profile, the member is gone from its header
        assertEquals(ProfileActivity.class, screen.waitForScreen(ProfileActivity.class).getClass());
        waitFor(2500);
        assertEquals(View.GONE, screen.current().findViewById(R.id.first_section).getVisibility());
    }

    @Test
    public void aFailedAccountDeletionShowsItsError() throws Exception {
        openMembersProfile();
        server.failNext.put("/user/account-delete-confirmation", 1);
        tap("Delete account");
        screen.waitForScreen(DeleteAccountConfirmationActivity.class);
        screen.doStep("click:checkbox");
        tap("Delete my account");
        assertNotNull(screen.waitForText("Something went wrong"));
    }

    @Test
    public void aWrongDeveloperPasswordIsRefused() throws Exception {
        openProfile();
        enterDeveloperPassword("1111");

        screen.waitForToast("Wrong password");
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/Console/enableConsole/1111"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.instance.getSharedPreferences("MYFITAPP_PREFS", Context.MODE_PRIVATE)
                .getInt("settings_developer", 0));
        assertEquals(ProfileActivity.class, screen.waitForScreen(ProfileActivity.class).getClass());
    }

    @Test
    public void preferencesListTheSettingsTheAppOffers() throws Exception {
        openProfile();
        tap("Preferences");

        assertEquals(PreferencesActivity.class, screen.waitForScreen(PreferencesActivity.class).getClass());
        assertNotNull(screen.findByText("Notifications"));
        assertNotNull(screen.findByText("Language"));
        screen.doStep("click:backButton");
        screen.settle();
        assertEquals(ProfileActivity.class, screen.waitForScreen(ProfileActivity.class).getClass());
    }

    @Test
    public void aPushTopicSwitchedIsKeptByTheServerAndReadBack() throws Exception {
        openProfile();
        tap("Preferences");
        tap("Notifications");
        waitForText("My home club only");
        assertEquals(NotificationsActivity.class, screen.waitForScreen(NotificationsActivity.class).getClass());
        assertTrue(isSelected("My home club only"));

        tap("All my clubs");
        waitFor(1000);
        waitForText("All my clubs");
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/push/register.php"));
        JSONObject kept = server.profile.pushRegistrations.get(AppHelper.deviceId.toString());
        assertEquals("allClubs", kept.getString("pushscope"));
        assertEquals("1201", kept.getString("clubssubscribed"));

        // read back: the screen opened again shows the kept choice
        screen.doStep("back");
        screen.settle();
        tap("Notifications");
        waitForText("All my clubs");
        assertTrue(isSelected("All my clubs"));
        assertTrue(!isSelected("My home club only"));
    }

    @Test
    public void theServerSwitchClearsTheClubTokensAndUsers() throws Exception {
        openProfile();
        enterDeveloperPassword(seedPassword());
        tap("Preferences");
        tap("Developer settings");
        assertEquals(DeveloperActivity.class, screen.waitForScreen(DeveloperActivity.class).getClass());
        assertTrue(ClubService.getAll().size() > 0);
        assertNotNull(UserRepository.getMFUserForCurrentAccount());

        tap("Server");
        tap("https://qa1.myfitapp.example");
        waitFor(1000);

        assertEquals("https://qa1-frontdesk.example/api/v1", Preferences.getApiBaseUrl(App.instance));
        assertEquals(0, ClubService.getAll().size());
        assertNull(UserRepository.getMFUserForCurrentAccount());
        assertNull(App.instance.getSharedPreferences("com.myfitapp.config", 0)
                .getString("SL_PUBLIC_TOKEN" + AppConfig.getCurrentAccountId(), null));
    }

    @Test
    public void aLanguagePickedIsSentAndTheHomeRestartsInIt() throws Exception {
        openProfile();
        tap("Preferences");
        tap("Language");
        assertTrue(((PreferencesActivity) screen.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof LanguageDialogFragment);

        screen.doStep("click:link=Deutsch");
        waitFor(3000);

        assertTrue(server.requests.toString(), server.requests.contains("PATCH /appInstallation/" + AppConfig.getInstallationId()));
        assertEquals("de", AppConfig.getInstance().getSelectedLanguage());
        assertEquals(MainActivity.class, screen.waitForScreen(MainActivity.class).getClass());
    }

    // ---- the way there, as a user goes -------------------------------------------------------

    /** The seed member signed in with the court bookings' login, then their profile details. */
    private void openMembersProfile() throws Exception {
        home();
        // the member signs in with the court bookings' login (the accounts area's BrightLime login);
        // the tile is further down the home, under the bottom bar, once the home is laid out
        waitFor(1000);
        tap("Court bookings");
        waitFor(1500);
        tap("Sign in");
        waitFor(1000);
        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:court-2026");
        tap("Sign in");
        waitFor(2000);
        screen.doStep("back");
        waitFor(1000);
        moreTab();
        waitForText("Jamie Blake");

        tap("Jamie Blake");
        assertEquals(UserProfileActivity.class, screen.waitForScreen(UserProfileActivity.class).getClass());
        waitForText("jamie.blake@frontdesk.example");
    }

    /** From the icon to the club's home, then the bottom bar's last tab (More): the profile. */
    private void openProfile() throws Exception {
        home();
        moreTab();
    }

    /** From the icon to the club's home, with what shows over it dismissed. */
    private void home() throws Exception {
        launch();
        // a test after another in this JVM finds the club already picked: the home comes straight up
        if (screen.current() instanceof MainActivity && ((MainActivity) screen.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ClubListFragment) {
            screen.doStep("click:text=Abbeycroft");
        }
        waitFor(6000);
        for (int i = 0; i < 5 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            // Play services' notice is confirmed, the push question put off
            Dialog top = ScreenRunner.showingDialogs().get(ScreenRunner.showingDialogs().size() - 1);
            View later = top.findViewById(android.R.id.button3);
            tap(later instanceof Button && later.isShown() ? ((Button) later).getText().toString() : "OK");
        }
    }

    /** The bottom bar's last tab (More): the profile. */
    private void moreTab() throws Exception {
        CustomBottomNavigationBar bar = screen.current().findViewById(R.id.customBottomNav);
        ViewGroup tabs = bar.findViewById(R.id.tab_container);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        screen.settle();
        assertEquals(ProfileActivity.class, screen.waitForScreen(ProfileActivity.class).getClass());
        server.requests.clear();
    }

    /** Four quick taps on the version ask for the developer password; it is typed and sent. */
    private void enterDeveloperPassword(String password) throws Exception {
        for (int i = 0; i < 4; i++) {
            screen.doStep("click:text=Version 1.0 (1)");
        }
        screen.settle();
        screen.doStep("type:focused:" + password);
        tap("OK");
        waitFor(1500);
    }

    /** Whether the push option shows the check that marks the chosen one. */
    private boolean isSelected(String option) {
        ScreenRunner.Shown shown = screen.findByText(option);
        return shown.node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null) != null
                && shown.node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains("Selected");
    }

    /** The developer password that the server stand-in's seed holds (the home shell's entry). */
    private static String seedPassword() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/frontdesk/seed.json")), StandardCharsets.UTF_8))
                .getJSONObject("shell").getString("consolePassword");
    }

    /**
     * Waits until the text shows (a screen that loads its content), for up to ten seconds; the
     * screen is drawn meanwhile, as the display does, for Compose lays its content out when drawn.
     */
    private void waitForText(String text) throws Exception {
        for (int waited = 0; ; waited += 500) {
            View decor = screen.current().getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            screen.settle();
            try {
                screen.findByText(text);
                return;
            } catch (RuntimeException notYet) {
                if (waited >= 10000) {
                    throw notYet;
                }
                waitFor(500);
            }
        }
    }

    private void waitFor(int millis) throws Exception {
        screen.doStep("wait:" + millis);
        screen.settle();
    }

    private void tap(String text) throws Exception {
        screen.doStep("click:text=" + text);
        screen.settle();
    }
}
