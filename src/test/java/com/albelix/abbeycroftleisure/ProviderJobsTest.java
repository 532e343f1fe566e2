package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.albelix.appUser.repository.AppUserRepository;
import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.BLFavouriteList;
import com.albelix.blClass.BLMyBookingsViewActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import app.user.AppUserModel;
import repository.UserRepository;

/**
 * The BrightLime, GS and Legend booking screens, each reached from its home tile as a new user
 * reaches it, with the provider's member signed in where the code asks for it.
 */
public class ProviderJobsTest extends ServerStartTest {

    /** From the icon to the seeded club's home, past Play services' and the push consent's dialogs where they show. */
    private void home() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:6000");
        for (int i = 0; i < 4 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            boolean push = ScreenRunner.showingDialogs().get(0).findViewById(android.R.id.button3) != null
                    && ScreenRunner.showingDialogs().get(0).findViewById(android.R.id.button3).isShown();
            screen.doStep(push ? "click:text=Push notification ask me later" : "click:text=OK");
            screen.settle();
        }
    }

    private void step(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    private void dump(String label) throws Exception {
        java.lang.reflect.Method m = ScreenRunner.class.getDeclaredMethod("report", String.class, java.io.File.class);
        m.setAccessible(true);
        m.invoke(screen, label, new java.io.File("/tmp/prov/t-" + label + ".png"));
        System.out.println("REQ " + server.requests);
    }

    private boolean shows(String text) {
        try {
            return screen.findByText(text) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private String text(String id) {
        return ((TextView) screen.current().findViewById(
                screen.current().getResources().getIdentifier(id, "id", screen.current().getPackageName()))).getText().toString();
    }

    /**
     * What BrightLime's login screen does once its login request succeeds (LoginCall's web mode and
     * the login callback): the member's user, with the token the provider's login handed out, is
     * stored for the provider.
     */
    private void blSignedIn() throws Exception {
        JSONObject answer = new JSONObject().put("MemberID", "m-5260").put("FirstName", "Casey").put("LastName", "Hart")
                .put("Email", "casey.hart@frontdesk.example").put("Token", server.providerTokens.issue("m-5260"));
        AppUserModel user = new AppUserModel("4260").withUserName("casey.hart@frontdesk.example").withProviderType("bl")
                .withPassword("gym-2026");
        user = UserRepository.readFromBlApiModel(user, "4260", answer).withAccountId("4101");
        AppUserRepository.getInstance().saveModelAsync(user).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void aBrightLimeClassBookedShowsInMyBookingsAndIsCancelledThere() throws Exception {
        home();
        blSignedIn();
        step("click:text=Gym classes", "wait:3000");
        assertEquals(BLActivityScheduleList.class, screen.current().getClass());
        step("click:text=Spin", "wait:3000");
        assertEquals(BLActivityScheduleDetails.class, screen.current().getClass());
        step("click:text=Book", "click:text=Yes", "wait:3000");
        assertNotNull(screen.findByText("You are booked on Spin."));
        step("click:button3", "wait:2000");
        assertEquals("Booked", text("status"));
        step("back", "wait:2000");
        assertEquals(BLActivityScheduleList.class, screen.current().getClass());
        assertEquals("Booked", text("bl_schedule_list_item_booking_status"));
        step("back", "wait:1000");

        step("click:text=My gym bookings", "wait:3000");
        assertEquals(BLMyBookingsViewActivity.class, screen.current().getClass());
        assertNotNull(screen.findByText("Spin"));
        step("click:text=Spin", "wait:3000");
        step("click:text=Cancel booking", "click:text=Yes, cancel", "wait:3000");
        assertNotNull(screen.findByText("Your place has been given up."));
        step("click:button1", "wait:1000", "back", "wait:3000");
        assertEquals(BLMyBookingsViewActivity.class, screen.current().getClass());
        assertFalse(shows("Spin"));
        assertNotNull(screen.findByText("You have no bookings to show."));
        assertTrue(server.requests.toString(), server.requests.contains("GET /bl/4260/cancel"));
    }
}
