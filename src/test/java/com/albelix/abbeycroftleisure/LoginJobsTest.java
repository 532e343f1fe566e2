package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.albelix.accounts.AccountsActivity;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.home.MainActivity;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.v2.trainerLogin.view.StaffLoginActivity;
import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * The login, identity and account jobs, from the start as a new user reaches them. Drawn for real,
 * as the start command does, so that the drawer slides open.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest extends ServerStartTest {

    /**
     * Each test starts as a new user: the app's singletons of an earlier test in this JVM (which
     * hold that test's settings) go, as they do when the app process starts.
     */
    @org.junit.Before
    public void newAppProcess() throws Exception {
        for (String name : new String[] {"app.config.AppConfig", "com.albelix.database.MFADatabase",
                "com.albelix.appUser.repository.AppUserRepository", "com.albelix.utils.LoginFlowHandler"}) {
            java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** From the icon to the seeded club's home, with the push question answered. */
    private void home() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:3000");
        screen.doStep("wait:3000");
        if (!ScreenRunner.showingDialogs().isEmpty()) {
            screen.doStep("click:text=Push notification ask me later");
        }
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    /** Opens the drawer as the toolbar's home button does, then taps the item. */
    private void drawer(String item) throws Exception {
        MainActivity main = (MainActivity) screen.current();
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // the drawer slides on as frames are drawn (the start command draws each step's picture)
        for (int frame = 0; frame < 30 && !main.drawerLayout.isDrawerOpen(GravityCompat.START); frame++) {
            main.drawerLayout.computeScroll();
            screen.doStep("wait:20");
        }
        screen.doStep("click:text=" + item);
        screen.doStep("wait:1500");
    }

    /** What the server stand-in answers a GET with, as the app would read it. */
    private static JSONObject serverGet(String path) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("https://frontdesk.example/api/v1" + path).openConnection();
        try (java.io.InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** The court bookings tile asks for the BrightLime login, which signs the seed member in. */
    private void blLogin() throws Exception {
        screen.doStep("click:text=Court bookings");
        screen.doStep("wait:1500");
        screen.doStep("click:text=Gs activity login title");
        screen.doStep("wait:1000");
        assertEquals(BLLoginActivity.class, screen.current().getClass());
        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:court-2026");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:2000");
    }

    @Test
    public void courtBookingsAskForTheBrightLimeLoginAndPostTheMembersDetails() throws Exception {
        home();
        blLogin();

        assertEquals(BLMyBookingsViewActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("Bl my bookings 404 error title"));
        assertTrue(server.requests.toString(), server.requests.contains("POST /bl/4120/auth"));
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/validate/login"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/endUserIdentity/create"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /bl/4120/mybookings"));
    }

    @Test
    public void brightLimeLoginRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        home();
        screen.doStep("click:text=Court bookings");
        screen.doStep("wait:1500");
        screen.doStep("click:text=Gs activity login title");
        screen.doStep("wait:1000");

        screen.doStep("click:text=Sign in");
        assertEquals("Gs activity login username mandatory error", ShadowToast.getTextOfLatestToast());

        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:not-my-password");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:1000");
        assertEquals(BLLoginActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("Bl login invalid credentials message"));
        assertTrue(server.requests.toString(), !server.requests.contains("POST /user/validate/login"));
    }

    @Test
    public void staffLoginFromTheDrawerUsesTheAccountsLabelsAndSignsOut() throws Exception {
        home();
        drawer("Menu staff login");

        assertEquals(TrainerLoginActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/staffLogin/config/4101"));
        assertNotNull(screen.findByText("Staff sign-in for Abbeycroft"));
        assertNotNull(screen.findByText("hint: Staff user name"));

        screen.doStep("type:gs_login_username:coach.rivera");
        screen.doStep("type:gs_login_password:whistle");
        screen.doStep("click:text=Sign in as staff");
        screen.doStep("wait:1000");
        assertEquals("Bl login invalid credentials message", ShadowToast.getTextOfLatestToast());
        assertEquals(TrainerLoginActivity.class, screen.current().getClass());

        screen.doStep("type:gs_login_password:whistle-2026");
        screen.doStep("click:text=Sign in as staff");
        screen.doStep("wait:1500");
        assertEquals(StaffLoginActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("Sam Rivera"));
        assertNotNull(screen.findByText("SR"));

        screen.doStep("click:text=Sign out");
        assertEquals(View.VISIBLE, screen.current().findViewById(R.id.logged_out_section).getVisibility());
        assertEquals(View.GONE, screen.current().findViewById(R.id.logged_in_section).getVisibility());
    }

    @Test
    public void aLinkedAccountIsListedThenDeleted() throws Exception {
        home();
        blLogin();
        screen.current().onBackPressed();
        screen.settle();
        drawer("Menu accounts");

        assertEquals(AccountsActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("jamie.blake"));
        assertNotNull(screen.findByText("jamie.blake@frontdesk.example"));

        String userId = server.requests.stream().filter(r -> r.startsWith("GET /profile/")).findFirst().get()
                .split("/")[2];
        screen.doStep("click:deleteButton");
        screen.doStep("wait:500");
        screen.doStep("click:text=Delete account");
        screen.doStep("wait:500");
        assertEquals(DeleteAccountConfirmationActivity.class, screen.current().getClass());
        screen.doStep("click:checkbox");
        screen.doStep("click:text=Delete my account");
        screen.doStep("wait:2000");

        assertEquals(AccountsActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/account-delete-confirmation"));
        assertEquals("[]", serverGet("/profile/" + userId + "/v2").getJSONArray("accounts").toString());

        // the deletion logs every account out of the app; started again, the app asks the server afresh
        server.requests.clear();
        launch();
        screen.doStep("wait:3000");
        drawer("Menu accounts");
        assertNotNull(screen.findByText("No account found"));
    }
}
