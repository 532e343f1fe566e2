package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import app.membership.MembershipCallbacks;
import app.user.AppUserModel;

import com.albelix.membership.MFMembershipActivity;
import com.albelix.utils.PermissionResponse;
import com.albelix.v2.nps.LicenseCallback;
import com.albelix.v2.nps.NPSActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import repository.UserRepository;

/**
 * Appointments, trial offers, the NPS survey and the membership cards, each from its home tile as a new user
 * opens it (a member's card after the member's sign-in), against the server stand-in.
 */
public class AppointmentJobsTest extends ShellStart {

    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void recordCrashes() {
        // a crash in a coroutine or a recomposition would otherwise only stop the screen updating
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace(System.out);
            crashes.add(e);
        });
    }

    @After
    public void noCrashes() {
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    // ---- appointments -----------------------------------------------------------------------

    @Test
    public void aFreeSlotIsBookedFromTheSlotList() throws Exception {
        openServiceOnTomorrow("Physio assessment");
        String time = "17:00";
        step("click:text=" + time, "wait:2000");

        String slot = "physio-" + slotDay(time) + "-1700";
        assertTrue(server.requests.toString(), server.requests.contains("POST /appointments/" + slot + "/reservation"));
        assertEquals(appUser(), server.appointmentRoutes.holderOf(slot));
    }

    @Test
    public void aSlotWithAConfirmationIsBookedByTheAlertsConfirmButton() throws Exception {
        openServiceOnTomorrow("Sports massage");
        String time = "15:45";
        step("click:text=" + time, "wait:500");
        assertTrue(screen.appears("Please arrive five minutes early."));
        step("click:text=Book appointment", "wait:2000");

        String slot = "massage-" + slotDay(time) + "-1545";
        assertTrue(server.requests.toString(), server.requests.contains("POST /appointments/" + slot + "/reservation"));
        assertEquals(appUser(), server.appointmentRoutes.holderOf(slot));
    }

    @Test
    public void aSlotTakenInTheMeantimeIsRefused() throws Exception {
        openServiceOnTomorrow("Physio assessment");
        String time = "11:30";
        String slot = "physio-" + slotDay(time) + "-1130";
        // another member books the slot the list still shows as free
        assertEquals(200, post("appointments/" + slot + "/reservation", new JSONObject().put("userId", "m-5220")));

        step("click:text=" + time, "wait:500");

        assertTrue(screen.appears("Someone else booked this slot in the meantime. Please pick another time."));
        assertEquals("m-5220", server.appointmentRoutes.holderOf(slot));
    }

    @Test
    public void anAppointmentIsBookedInItsDetailThenCancelled() throws Exception {
        openServiceOnTomorrow("Personal training");
        String time = "13:00";
        String slot = "pt-" + slotDay(time) + "-1300";
        step("click:text=" + time, "wait:2000");
        assertTrue(screen.appears("Personal training session"));
        assertTrue(screen.appears("Sam Patel"));

        step("click:text=Book appointment", "wait:2000");
        assertTrue(screen.appears("Your appointment is booked."));
        assertEquals(appUser(), server.appointmentRoutes.holderOf(slot));
        int listed = count("GET /appointments/list/pt");
        step("click:text=Done", "back", "wait:2000");
        // the slot refresh broadcast made the list fetch its days again
        assertTrue(server.requests.toString(), count("GET /appointments/list/pt") > listed);

        step("click:text=" + time, "wait:2000");
        assertTrue(screen.appears("Booked"));
        step("click:text=Cancel appointment", "click:text=Yes, cancel", "wait:2000");
        assertTrue(server.requests.contains("DELETE /appointments/" + slot + "/reservation"));
        assertNull(server.appointmentRoutes.holderOf(slot));
        assertTrue(screen.appears("Book appointment"));
    }

    @Test
    public void anAppointmentDetailThatFailsToLoadShowsTheErrorAndItsRetryLoadsIt() throws Exception {
        openServiceOnTomorrow("Personal training");
        server.failNext.put("/appointments/pt-" + slotDay("10:00") + "-1000/details", 1);
        step("click:text=10:00");
        assertTrue(screen.appears("Retry"));
        step("click:text=Retry", "wait:2000");
        assertTrue(screen.appears("Personal training session"));
    }

    // ---- trial offers -------------------------------------------------------------------------

    @Test
    public void theTrialOffersSlotsOpenFromTheirTile() throws Exception {
        openTile("Trial offers");

        // the module's one offer opens straight on its slots, from today on
        assertTrue(server.requests.toString(), server.requests.contains("GET /trial-offers/services"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /trial-offers/services/trialgym/slots"));
        assertTrue(screen.appears("Free gym visit"));
        LocalDate today = LocalDate.now();
        assertTrue(screen.appears(today.getDayOfMonth() + " " + today.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault()))));
    }

    @Test
    public void aTrialDayWhoseSlotsFailShowsTheErrorAndItsRetryLoadsTheSlots() throws Exception {
        openTile("Trial offers");
        server.failNext.put("/trial-offers/services/trialgym/slots", 1);
        LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        String tomorrowChip = tomorrow.getDayOfMonth() + " " + tomorrow.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault()));
        step("click:text=" + tomorrowChip, "wait:3000");
        // the failed day shows its error and a retry, which loads the range again from today;
        // tomorrow's slots then load when it is picked (today's own slots may have begun; 19:00 is
        // one that no other test books)
        int fetched = count("GET /trial-offers/services/trialgym/slots");
        step("click:text=Retry", "wait:3000");
        assertTrue(server.requests.toString(), count("GET /trial-offers/services/trialgym/slots") > fetched);
        step("click:text=" + tomorrowChip, "wait:3000");
        assertTrue(ScheduleJobsTest.shown(screen, "19:00"));
    }

    @Test
    public void aTrialSlotWhoseDetailFailsShowsTheErrorAndItsRetryLoadsIt() throws Exception {
        openTile("Trial offers");
        String day = LocalDate.now(ZoneOffset.UTC).plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        server.failNext.put("/trial-offers/services/slots/trialgym-" + day + "-1900/details", 1);
        openTrialSlotTomorrow("19:00");
        assertTrue(screen.appears("Retry"));
        step("click:text=Retry", "wait:2000");
        assertTrue(screen.appears("Try the gym floor for free with one of our coaches."));
    }

    @Test
    public void aTrialOfferIsBookedInItsSlotsDetail() throws Exception {
        // a member signed in with the club's account books at once (a new user fills in the lead form first)
        openTile("Trial offers");
        UserRepository.save(new AppUserModel("4220").withProviderType("bl").withMemberId("m-5220").withUserName("jamie.lee").withAccountId("4101"));
        String slot = openTrialSlotTomorrow("12:00");
        assertTrue(server.requests.toString(), server.requests.contains("GET /trial-offers/services/slots/" + slot + "/details"));
        assertTrue(screen.appears("Try the gym floor for free with one of our coaches."));
        assertTrue(screen.appears("Available"));

        step("click:text=Book trial", "wait:2000");

        assertTrue(server.requests.toString(), server.requests.contains("POST /trial-offers/slots/" + slot + "/reservation"));
        assertEquals(appUser(), server.appointmentRoutes.holderOf(slot));
        assertTrue(screen.appears("Your appointment is booked."));
        int listed = count("GET /trial-offers/services/trialgym/slots");
        step("click:text=Done");
        // the detail, fetched again, shows the booking and offers its cancellation
        assertTrue(screen.appears("Booked"));
        assertTrue(screen.appears("Cancel trial"));

        // the slot refresh broadcast (ACTION_TRIAL_OFFER_SLOTS_REFRESH) made the list fetch its days again
        step("back", "wait:2000");
        assertTrue(server.requests.toString(), count("GET /trial-offers/services/trialgym/slots") > listed);
        assertTrue(screen.appears("12:00 Session for 45 Free gym visit Booked"));
    }

    @Test
    public void aNewUsersTrialGoesThroughTheLeadForm() throws Exception {
        openTile("Trial offers");
        String slot = openTrialSlotTomorrow("16:00");
        step("click:text=Book trial", "wait:3000");

        // no external account: the lead form, with the fields the offer's config asks for
        assertTrue(server.requests.toString(), server.requests.contains("GET /trial-offers/config/trialgym"));
        assertTrue(screen.appears("Your details"));
        assertTrue(screen.appears("E-mail"));
        assertTrue(screen.appears("Phone"));
        assertFalse(shows("Street address"));

        // the names and e-mail are required: an empty form sends nothing
        step("click:text=Continue", "wait:1000");
        assertFalse(server.requests.toString(), server.requests.contains("POST /user/email/otp"));

        // a filled form asks for the e-mail's code, which the server refuses for an e-mail no membership uses
        typeInto(field(0), "Robin");
        typeInto(field(1), "Hale");
        typeInto(field(2), "robin.hale@example.com");
        step("click:text=Continue", "wait:2000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/email/otp"));
        assertTrue(screen.appears("No membership uses this e-mail address."));
        assertNull(server.appointmentRoutes.holderOf(slot));
    }

    @Test
    public void aNewUsersTrialIsBookedAfterTheCodeAndTheProfileChoice() throws Exception {
        openTile("Trial offers");
        String slot = openTrialSlotTomorrow("21:00");
        step("click:text=Book trial", "wait:3000");
        typeInto(field(0), "Sam");
        typeInto(field(1), "Hale");
        typeInto(field(2), "hale.family@frontdesk.example");
        step("click:text=Continue", "wait:3000");
        // the e-mail a membership uses gets its one-time code, and the code's screen opens (trial_offer_otp)
        assertTrue(screen.appears("Enter your code"));

        // the mailed code, a digit a box: the verify button takes it, and the e-mail's two profiles show
        String code = server.logins.codesSent.get("hale.family@frontdesk.example");
        for (int i = 0; i < code.length(); i++) {
            typeInto(field(i), code.substring(i, i + 1));
            screen.settle();
        }
        assertFalse(disabled(screen.findByText("Verify")));
        step("click:text=Verify", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/email/otp/validate"));
        assertTrue(screen.appears("Select profile"));

        // the chosen profile signs in, and the detail books the trial it waited with
        step("click:text=Ash Hale ML-5122", "wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/validate/login"));
        assertNotNull(server.appointmentRoutes.holderOf(slot));
        assertTrue(screen.appears("Appointment booked"));
        assertTrue(screen.appears("Cancel trial"));
    }

    // ---- NPS --------------------------------------------------------------------------------

    @Test
    public void theSurveyIsStoppedByTheRefusedLicenceCheck() throws Exception {
        openTile("Cards and feedback", "Feedback");
        NPSActivity survey = (NPSActivity) screen.current();
        checkAgain(() -> NPSActivity.retryLicenseCheck(survey));

        assertTrue(server.requests.contains("POST /licence/check"));
        assertTrue(screen.appears("Something went wrong"));
        assertFalse(shows("Send feedback"));
        assertFalse(server.requests.toString(), server.requests.toString().contains("/eligibility"));
    }

    @Test
    public void aSurveyAnswerIsSentOnlyWithAScoreAndStored() throws Exception {
        openSurvey();
        // no score yet: the send button is disabled, and a tap sends nothing
        assertTrue(disabled(screen.findByText("Send feedback")));
        step("click:text=Send feedback", "wait:1000");
        assertFalse(server.requests.toString(), server.requests.toString().contains("/feedback"));
        assertFalse(shows("Thanks for your feedback"));

        step("click:text=9");
        assertFalse(disabled(screen.findByText("Send feedback")));
        typeInto(field(), "More evening classes, please.");
        step("click:text=Send feedback", "wait:2000");

        assertTrue(screen.appears("Thanks for your feedback"));
        List<JSONObject> answers = server.appointmentRoutes.surveyAnswers.get("nps-225");
        assertEquals(1, answers.size());
        assertEquals(9, answers.get(0).getInt("score"));
        assertEquals("More evening classes, please.", answers.get(0).getString("comment"));
    }

    // ---- membership cards -------------------------------------------------------------------

    @Test
    public void theClassicCardShowsAfterTheModuleCheck() throws Exception {
        signInCardMember();
        openTile("Member card");
        MFMembershipActivity card = (MFMembershipActivity) screen.current();
        checkAgain(() -> card.notifyModuleOpened());
        // the module's licence check is refused, as the code shows it
        assertTrue(screen.appears("Something went wrong"));

        // where a passed check hands on: the member's card is requested and shown
        new MembershipCallbacks(card).setListener(new PermissionResponse());
        step("wait:2000");

        assertTrue(screen.appears("Jamie Lee"));
        assertTrue(screen.appears("Gold membership"));
        assertTrue(screen.appears("Status: Active"));
        assertTrue(screen.appears("ABY5220001"));
        assertNotNull(((ImageView) card.findViewById(com.albelix.abbeycroftleisure.R.id.legend_barcode)).getDrawable());
    }

    @Test
    public void theV2CardShowsTheMembersCode() throws Exception {
        signInCardMember();
        openTile("Cards and feedback", "My card");
        step("wait:2000");

        assertTrue(server.requests.contains("POST /partner/profile"));
        assertTrue(screen.appears("Jamie Lee"));
        assertTrue(screen.appears("m-5220"));
        assertTrue(screen.appears("desc: Barcode"));
    }

    @Test
    public void theLegendCardShowsAfterTheMembersLogin() throws Exception {
        openTile("Cards and feedback", "Legend card");
        // no Legend member signed in: the card asks for the login
        assertTrue(screen.appears("Sign in to see your membership card."));
        step("click:text=Sign in", "wait:2000");

        // a wrong password: the provider refuses the grant, the code's invalid-credentials message
        step("type:gs_login_username:alex.moss", "type:gs_login_password:wrong", "click:gs_login_btn_login", "wait:3000");
        assertTrue(screen.appears("The user name or password is wrong."));
        assertFalse(server.requests.toString(), server.requests.contains("GET /legend/4263/contacts/current"));
        step("click:text=Ok");

        step("type:gs_login_password:legend-5221", "click:gs_login_btn_login", "wait:4000");

        assertTrue(screen.current() instanceof com.albelix.legend.LegendMembershipActivity);
        assertTrue(server.requests.toString(), server.requests.contains("GET /legend/4263/contacts/current"));
        assertTrue(screen.appears("Alex Moss"));
        assertTrue(screen.appears("Swim and gym"));
        assertTrue(screen.appears("No: LG5221"));
        assertTrue(screen.appears("LG5221SWIM"));
        assertNotNull(((ImageView) screen.current().findViewById(com.albelix.abbeycroftleisure.R.id.legend_barcode)).getDrawable());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /**
     * From the start as a new user: the seeded club, past the start dialogs, to the tile's module
     * (through the screen module's tile first, where the tile sits on that screen).
     */
    private void openTile(String... labels) throws Exception {
        home();
        for (String label : labels) {
            step("click:text=" + label, "wait:2000");
        }
    }

    /** Picks tomorrow in the trial offers' day strip, then its slot at the time given; answers the slot's id. */
    private String openTrialSlotTomorrow(String time) throws Exception {
        LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        step("click:text=" + tomorrow.getDayOfMonth() + " " + tomorrow.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())),
                "wait:2000", "click:text=" + time, "wait:2000");
        return "trialgym-" + tomorrow.format(DateTimeFormatter.BASIC_ISO_DATE) + "-" + time.replace(":", "");
    }

    private void openServiceOnTomorrow(String service) throws Exception {
        openTile("Appointments");
        LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        step("click:text=" + service, "wait:2000",
                "click:text=" + tomorrow.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())) + " " + tomorrow.getDayOfMonth(),
                "wait:2000");
    }

    /** The survey where the licence check's success hands on: the check's callback, told it passed. */
    private void openSurvey() throws Exception {
        openTile("Cards and feedback", "Feedback");
        new LicenseCallback((NPSActivity) screen.current()).setListener(new PermissionResponse());
        step("wait:2000");
        assertTrue(screen.appears("Send feedback"));
    }

    /**
     * Starts the screen's own licence check again, as its retry does. In a JVM that has run the app
     * before, the app's foreground tracker starts its own check ("app.refresh") as the module screen
     * starts, and the check's one handler then reports to the tracker instead of the screen.
     */
    private void checkAgain(Runnable check) throws Exception {
        check.run();
        step("wait:2000");
    }

    /** The member's sign-in with the card provider, as the provider's login stores it. */
    private static void signInCardMember() {
        UserRepository.save(new AppUserModel("4220").withMemberId("m-5220").withUserName("jamie.lee").withPassword("court-5220"));
    }

    /** The day (yyyyMMdd, UTC) of the first slot at this time the list shows: today's while it lies ahead. */
    private static String slotDay(String time) {
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        LocalDate day = now.toLocalTime().isBefore(LocalTime.parse(time)) ? now.toLocalDate() : now.toLocalDate().plusDays(1);
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The id the app names its user by: its anonymous user, for a new user. */
    private static String appUser() {
        return app.config.AppConfig.getInstance().getMfUser().getMemberId();
    }

    /** A request another app user sends to the server stand-in. */
    private static int post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://frontdesk.example/api/v1/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }

    private void step(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    private static boolean disabled(ScreenRunner.Shown shown) {
        return shown.node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
    }

    private static void typeInto(ScreenRunner.Shown field, String text) {
        field.node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, List.of(), List.of()));
    }

    /** The first text field on screen (the ScreenRunner lists Compose fields with their kind). */
    private ScreenRunner.Shown field() throws Exception {
        return field(0);
    }

    /** The n-th text field on screen (from 0). */
    private ScreenRunner.Shown field(int n) throws Exception {
        Method onScreen = ScreenRunner.class.getDeclaredMethod("onScreen", View.class);
        onScreen.setAccessible(true);
        for (Object shown : (List<?>) onScreen.invoke(null, screen.current().getWindow().getDecorView())) {
            if (((ScreenRunner.Shown) shown).kind.equals("Compose field") && n-- == 0) return (ScreenRunner.Shown) shown;
        }
        throw new AssertionError("no text field on screen");
    }
}
