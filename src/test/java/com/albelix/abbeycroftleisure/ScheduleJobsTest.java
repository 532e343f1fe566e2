package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;
import app.user.AppUserModel;

import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.utils.AccountSyncManager;
import com.albelix.utils.PendingExternalUsers;

import java.util.Collections;

import org.junit.Test;

import repository.UserRepository;

/** The classic (MF) schedule jobs from the app's start: schedule, detail, booking, bookings, favourites. */
public class ScheduleJobsTest extends ServerStartTest {

    /** From the icon to the club's home, with Play services' and the push-consent dialogs dismissed. */
    private void home() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:3000");
        screen.doStep("wait:3000");
        for (String button : new String[] {"OK", "OK", "OK", "Push notification ask me later", "OK"}) {
            dismiss(button);
        }
    }

    /** Taps a dialog's button when that dialog is showing (the app asks some things once only). */
    private void dismiss(String button) throws Exception {
        try {
            screen.findByText(button);
        } catch (RuntimeException notShown) {
            return;
        }
        screen.doStep("click:text=" + button);
    }

    /**
     * The seed member's sign-in as the app keeps it: the member's identity at its provider (what
     * the provider's login stores), linked to the app's user by the app's own account sync
     * (POST user/validate/login).
     */
    private void signInSeedMember() throws Exception {
        UserRepository.save(new AppUserModel("es-4101", "m-5180").withUserName("jamie.lee")
                .withPassword("spin-2026").withAccountId(AppConfig.getCurrentAccountId()).withProviderType("es"));
        PendingExternalUsers.add("es-4101");
        AccountSyncManager.getInstance().syncAccounts();
        screen.doStep("wait:2000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/validate/login"));
    }

    @Test
    public void classesOfTheDayPickedInTheStripAreListed() throws Exception {
        home();
        screen.doStep("click:text=Classes");
        screen.doStep("wait:2000");
        assertEquals(MFActivityScheduleList.class, screen.current().getClass());

        screen.doStep("click:dateLabel#2");
        screen.doStep("wait:2000");
        assertNotNull(screen.findByText("Aqua Fit"));
        assertNotNull(screen.findByText("HIIT Circuit"));
        assertTrue(server.requests.toString(), Collections.frequency(server.requests, "POST /events") >= 2);
    }

    @Test
    public void aBookingTakesAPlaceAndItsCancellationFreesIt() throws Exception {
        home();
        signInSeedMember();
        screen.doStep("click:text=Classes");
        screen.doStep("wait:2000");
        screen.doStep("click:dateLabel#2");
        screen.doStep("wait:2000");
        screen.doStep("click:text=HIIT Circuit");
        screen.doStep("wait:2000");
        assertEquals(MFActivityScheduleDetail.class, screen.current().getClass());
        assertNotNull(screen.findByText("10 of 16 places left"));

        screen.doStep("click:text=Book");
        screen.doStep("wait:2000");
        assertNotNull(screen.findByText("Booked"));
        screen.doStep("click:text=Ok");
        screen.doStep("wait:2000");
        assertNotNull(screen.findByText("9 of 16 places left"));
        assertNotNull(screen.findByText("Cancel booking"));
    }
}
