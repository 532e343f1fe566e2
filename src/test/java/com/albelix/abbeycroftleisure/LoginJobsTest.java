package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.core.view.GravityCompat;

import com.albelix.accessControl.AccessControlActivity;
import com.albelix.accounts.AccountsActivity;
import com.albelix.blClass.BLLoginActivity;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.home.MainActivity;
import com.albelix.legend.LegendAzureLoginActivity;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.SSOActivityWebView;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.trainer.TrainerLoginActivity;
import com.albelix.utils.AccountSyncManager;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.PendingExternalUsers;
import com.albelix.v2.login.ui.MagicLineLoginActivity;
import com.albelix.v2.trainerLogin.view.StaffLoginActivity;
import com.albelix.v2.userProfile.view.DeleteAccountConfirmationActivity;
import com.albelix.auth.clerk.ClerkLoginPresenterVC;
import com.albelix.gsActivity.GSLoginActivity;

import app.clerk.ClerkAuthCoordinator;
import app.clerk.CompletedStep;
import app.clerk.LoginCallbacks;
import app.clerk.LoginCompletionAction;
import app.clerk.LoginPresenter;
import app.config.AppConfig;
import app.user.AppUserModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import repository.UserRepository;

/**
 * The login, identity and account jobs, from the start as a new user reaches them. Drawn for real,
 * as the start command does, so that the drawer slides open.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest extends ServerStartTest {

    /** The drawer is the app's menu here: the app config without the bottom bar. */
    @Before
    public void withoutBottomBar() throws Exception {
        server.appConfig().put("isBottomNavBarEnabled", false);
        server.appConfig().remove("isClerkEnabled");
    }

    /** From the icon to the seeded club's home, with the push question answered. */
    private void home() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:3000");
        screen.doStep("wait:3000");
        if (!ScreenRunner.showingDialogs().isEmpty()) {
            screen.doStep("click:text=Ask me later");
        }
        assertEquals(MainActivity.class, screen.waitForScreen(MainActivity.class).getClass());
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
        HttpURLConnection connection = (HttpURLConnection) new URL("https://frontdesk.example/api/v1" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The court bookings tile asks for the BrightLime login, which signs the seed member in. */
    private void blLogin() throws Exception {
        screen.doStep("click:text=Court bookings");
        screen.doStep("wait:1500");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:1000");
        assertEquals(BLLoginActivity.class, screen.waitForScreen(BLLoginActivity.class).getClass());
        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:court-2026");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:2000");
    }

    @Test
    public void courtBookingsAskForTheBrightLimeLoginAndPostTheMembersDetails() throws Exception {
        home();
        blLogin();

        assertEquals(BLMyBookingsViewActivity.class, screen.waitForScreen(BLMyBookingsViewActivity.class).getClass());
        assertNotNull(screen.waitForText("No bookings"));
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
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:1000");

        screen.doStep("click:text=Sign in");
        assertEquals("Enter your user name.", ShadowToast.getTextOfLatestToast());

        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:not-my-password");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:1000");
        assertEquals(BLLoginActivity.class, screen.waitForScreen(BLLoginActivity.class).getClass());
        assertNotNull(screen.waitForText("The email or password is not right."));
        assertTrue(server.requests.toString(), !server.requests.contains("POST /user/validate/login"));
    }

    @Test
    public void staffLoginFromTheDrawerUsesTheAccountsLabelsAndSignsOut() throws Exception {
        home();
        drawer("Staff login");

        assertEquals(TrainerLoginActivity.class, screen.waitForScreen(TrainerLoginActivity.class).getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/staffLogin/config/4101"));
        assertNotNull(screen.waitForText("Staff sign-in for Abbeycroft"));
        assertNotNull(screen.waitForText("hint: Staff user name"));

        screen.doStep("type:gs_login_username:coach.rivera");
        screen.doStep("type:gs_login_password:whistle");
        screen.doStep("click:text=Sign in as staff");
        screen.doStep("wait:1000");
        screen.waitForToast("The email or password is not right.");
        assertEquals("The email or password is not right.", ShadowToast.getTextOfLatestToast());
        assertEquals(TrainerLoginActivity.class, screen.waitForScreen(TrainerLoginActivity.class).getClass());

        screen.doStep("type:gs_login_password:whistle-2026");
        screen.doStep("click:text=Sign in as staff");
        screen.doStep("wait:1500");
        assertEquals(StaffLoginActivity.class, screen.waitForScreen(StaffLoginActivity.class).getClass());
        assertNotNull(screen.waitForText("Sam Rivera"));
        assertNotNull(screen.waitForText("SR"));
        // the stored staff member keeps the password only encrypted
        String stored = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_TRAINER_USER_OBJECT_ACCOUNT_ID_4101", "");
        assertTrue(stored, stored.contains("coach.rivera") && !stored.contains("whistle-2026"));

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
        drawer("Accounts");

        assertEquals(AccountsActivity.class, screen.waitForScreen(AccountsActivity.class).getClass());
        assertNotNull(screen.waitForText("jamie.blake"));
        assertNotNull(screen.waitForText("jamie.blake@frontdesk.example"));

        String userId = server.requests.stream().filter(r -> r.startsWith("GET /profile/")).findFirst().get()
                .split("/")[2];
        screen.doStep("click:deleteButton");
        screen.doStep("wait:500");
        screen.doStep("click:text=Delete account");
        screen.doStep("wait:500");
        assertEquals(DeleteAccountConfirmationActivity.class,
                screen.waitForScreen(DeleteAccountConfirmationActivity.class).getClass());
        assertNotNull(screen.findByText("I understand that this cannot be undone"));
        screen.doStep("click:checkbox");
        screen.doStep("click:text=Delete my account");
        screen.doStep("wait:2000");

        assertEquals(AccountsActivity.class, screen.waitForScreen(AccountsActivity.class).getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/account-delete-confirmation"));
        assertEquals("[]", serverGet("/profile/" + userId + "/v2").getJSONArray("accounts").toString());

        // the deletion logs every account out of the app; started again, the app asks the server afresh
        server.requests.clear();
        launch();
        screen.doStep("wait:3000");
        drawer("Accounts");
        assertNotNull(screen.waitForText("No account found"));
    }

    /**
     * A member of an ES provider (4126), stored as that provider's login stores its member and
     * linked by the app's account sync (no login screen of the tree signs in with an ES provider):
     * the accounts list fetches the provider's settings, sends the ES accounts' fixed token to the
     * account request and lists the member.
     */
    @Test
    public void aLinkedEsAccountIsListed() throws Exception {
        home();
        UserRepository.save(new AppUserModel("4126", "m-5126").withUserName("robin.shore").withPassword("swim-5126")
                .withAccountId(AppConfig.getCurrentAccountId()).withProviderType("ES"));
        PendingExternalUsers.add("4126");
        AccountSyncManager.getInstance().syncAccounts();
        screen.doStep("wait:2000");
        server.requests.clear();
        drawer("Accounts");

        assertEquals(AccountsActivity.class, screen.waitForScreen(AccountsActivity.class).getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/IdentityProviderPub/getProviderSettings/4126"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("GET /profile/.*/v2")));
        assertNotNull(screen.waitForText("robin.shore"));
        assertNotNull(screen.waitForText("robin.shore@frontdesk.example"));
    }

    /**
     * With Clerk on, a GS member of a provider that signs in through Clerk (4124), stored as the
     * provider's login stores its member with the token it handed out: the accounts list asks for
     * the partner token instead of the GS token, stores the new token, sends it to the account
     * request and lists the member.
     */
    @Test
    public void withClerkTheAccountsListLogsInWithThePartnerToken() throws Exception {
        server.appConfig().put("isClerkEnabled", true);
        home();
        String refresh = server.providerTokens.issue("m-5123");
        UserRepository.save(new AppUserModel("4124", "m-5123").withUserName("drew.ellis").withAccessToken(refresh)
                .withAccountId(AppConfig.getCurrentAccountId()).withProviderType("gs"));
        PendingExternalUsers.add("4124");
        AccountSyncManager.getInstance().syncAccounts();
        screen.doStep("wait:2000");
        server.requests.clear();
        drawer("Accounts");

        assertEquals(AccountsActivity.class, screen.waitForScreen(AccountsActivity.class).getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /partner/token"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.matches("GET /profile/.*/v2")));
        assertTrue(!refresh.equals(UserRepository.getUserByProviderId("4124").getAccessToken()));
        assertNotNull(screen.waitForText("drew.ellis"));
        assertNotNull(screen.waitForText("drew.ellis@frontdesk.example"));
    }

    /** Types into the Compose field that shows the label, as a finger and keyboard do. */
    private void typeInto(String label, String text) {
        ScreenRunner.Shown field = screen.findByText(label);
        field.node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(text, List.of(), List.of()));
        screen.settle();
    }

    /** The screen's Compose text fields, top to bottom. */
    private List<SemanticsNode> composeFields() {
        List<SemanticsNode> fields = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(screen.current().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewRootForTest) {
                ArrayDeque<SemanticsNode> nodes = new ArrayDeque<>();
                nodes.add(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode());
                while (!nodes.isEmpty()) {
                    SemanticsNode node = nodes.poll();
                    if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                        fields.add(node);
                    }
                    nodes.addAll(node.getChildren());
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return fields;
    }

    /** Types the code into the one-digit fields, one digit each, as the keyboard does. */
    private void typeCode(String code) {
        for (int i = 0; i < code.length(); i++) {
            SemanticsNode field = composeFields().get(i);
            field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                    .invoke(new AnnotatedString(code.substring(i, i + 1), List.of(), List.of()));
            screen.settle();
        }
    }

    /**
     * The e-mail login: no screen of the tree starts MagicLineLoginActivity, so it is opened as the
     * login flow would open it, with the module of the e-mail login provider (4122).
     */
    @Test
    public void magicLineLoginMailsACodeAndLetsTheMemberChooseAProfile() throws Exception {
        home();
        Module module = new Module();
        module.setIdentityProviderId(4122);
        screen.current().startActivity(new Intent(screen.current(), MagicLineLoginActivity.class)
                .putExtra("Module_PARCEL_KEY", Parcels.wrap(module)));
        screen.settle();
        screen.doStep("wait:1500");
        assertNotNull(screen.waitForText("Sign in with your studio e-mail"));

        typeInto(" (Email address)", "hale.family@frontdesk.example");
        screen.doStep("click:text=Continue");
        screen.doStep("wait:1500");
        assertNotNull(screen.waitForText("Enter your code"));
        String code = server.logins.codesSent.get("hale.family@frontdesk.example");

        String wrong = code.equals("000000") ? "111111" : "000000";
        typeCode(wrong);
        screen.doStep("click:text=Verify");
        screen.doStep("wait:1500");
        assertNotNull(screen.waitForText("The code is not valid."));

        typeCode(code);
        screen.doStep("click:text=Verify");
        screen.doStep("wait:1500");
        assertNotNull(screen.waitForText("Select profile"));
        screen.doStep("click:text=Ash Hale ML-5122");
        screen.doStep("wait:2000");

        assertEquals(MainActivity.class, screen.waitForScreen(MainActivity.class).getClass());
        String userId = server.requests.stream().filter(r -> r.startsWith("POST /conversations/user/")).findFirst().get()
                .split("/")[3];
        JSONArray accounts = serverGet("/profile/" + userId + "/v2").getJSONArray("accounts");
        assertEquals(1, accounts.length());
        assertEquals("m-5122", accounts.getJSONObject(0).getString("id"));
    }

    /** The screen's WebView. */
    private WebView webView() {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(screen.current().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof WebView) {
                return (WebView) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no web view on " + screen.current());
    }

    /**
     * The login page's OAuth button opens the Azure web login for the module's provider. The
     * sign-in page is Azure's (a web view under Robolectric loads no page), so the test hands the
     * web view's client the redirects that page ends with: a refusal's message shows in the code's
     * alert; a sign-in closes the web login with the token and code as its result, and the login
     * page is back.
     */
    @Test
    public void theLoginPagesOAuthButtonOpensTheAzureWebLogin() throws Exception {
        home();
        screen.doStep("click:text=Court bookings");
        screen.doStep("wait:1500");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:1000");
        screen.doStep("click:text=Sign in with your club account");
        screen.doStep("wait:1000");

        assertEquals(LegendAzureLoginActivity.class, screen.waitForScreen(LegendAzureLoginActivity.class).getClass());
        assertEquals("4120", screen.current().getIntent().getStringExtra("providerId"));
        assertEquals("https://frontdesk.example/api/v1/azure/authorize?providerId=4120", webView().getUrl());

        LegendAzureLoginActivity azure = (LegendAzureLoginActivity) screen.current();
        // a refused sign-in ends with an error message, which the code shows; the page stays
        webView().getWebViewClient().shouldOverrideUrlLoading(webView(), "mfalegend://oauth-callback?ErrorMessage=Your%20account%20is%20locked.");
        screen.settle();
        assertNotNull(screen.findByText("Your account is locked."));
        assertNotNull(screen.findByText("Sign-in failed"));
        screen.doStep("click:text=OK");
        assertEquals(LegendAzureLoginActivity.class, screen.waitForScreen(LegendAzureLoginActivity.class).getClass());

        webView().getWebViewClient().shouldOverrideUrlLoading(webView(), "mfalegend://oauth-callback?AuthToken=t-4120&Code=c-1");
        screen.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(azure).getResultCode());
        assertEquals("t-4120", shadowOf(azure).getResultIntent().getStringExtra("AuthToken"));
        assertEquals(BLLoginActivity.class, screen.waitForScreen(BLLoginActivity.class).getClass());
    }

    /**
     * The login flow of a screen on LoginBaseActivity, here the access control screen opened as its
     * deep link opens it: with no member stored, it finds the account's identity provider and sends
     * the user to that provider's login; back with a member, it migrates the stored login with a
     * fresh /auth and then continues with the user (whose missing card the screen then reports).
     */
    @Test
    public void theLoginFlowFindsTheAccountsProviderLogsInAndContinuesWithTheUser() throws Exception {
        home();
        DeepLinkInfo link = new DeepLinkInfo(new JSONObject().put("appUrl", "access/door-1")
                .put("params", new JSONObject().put("p", "door-1").put("c", "4711")));
        List<Intent> intents = DeepLinkIntents.buildIntents(screen.current(), new Module(Module.ModuleType.ACCESS_CONTROL),
                link, null, false);
        screen.current().startActivities(intents.toArray(new Intent[0]));
        screen.settle();
        screen.doStep("wait:1500");

        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/AccountPub/account/4101"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/IdentityProviderPub/getProviderSettings/4120"));
        assertEquals(BLLoginActivity.class, screen.waitForScreen(BLLoginActivity.class).getClass());
        screen.doStep("type:gs_login_username:jamie.blake");
        screen.doStep("type:gs_login_password:court-2026");
        screen.doStep("click:text=Sign in");
        screen.doStep("wait:2500");

        assertEquals(AccessControlActivity.class, screen.waitForScreen(AccessControlActivity.class).getClass());
        // the provider's login, then the migration's fresh /auth once the user is back
        List<String> afterLogin = server.requests.subList(server.requests.indexOf("POST /user/validate/login"), server.requests.size());
        assertTrue(server.requests.toString(), afterLogin.contains("POST /bl/4120/auth"));
        assertNotNull(screen.waitForText("No membership card"));
    }

    /**
     * With Clerk on, from the home: the login of provider 4124 as the GS screens start it, until its
     * presenter shows; the caller's callbacks are recorded.
     */
    private List<String> presentClerkLogin() throws Exception {
        server.appConfig().put("isClerkEnabled", true);
        home();
        List<String> events = new ArrayList<>();
        Activity from = screen.current();
        LoginPresenter.presentClerkOrGSLogin(from, "4124", new Intent(from, GSLoginActivity.class), 111, new LoginCallbacks() {
            @Override
            public void onPresenting() {
                events.add("presenting");
            }

            @Override
            public void onExchanging() {
                events.add("exchanging");
            }
        });
        screen.waitForScreen(ClerkLoginPresenterVC.class);
        return events;
    }

    /** What the browser shows for a GET of the link (the body), or the link it is sent on to. */
    private static String browse(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (connection.getResponseCode() == 302) {
            return connection.getHeaderField("Location");
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * With Clerk on in the app config, a provider's login goes through Clerk, as the GS screens
     * (SlotPickerBaseActivity, DetailScreen, GSActivityScheduleDetails) ask for it through
     * LoginPresenter: the partner token request answers with the sign-in page, the presenter opens
     * it in the browser, and the browser's redirect to the OAuth callback link brings the code back
     * to the app, which exchanges it for the user. A wrong password stays on the sign-in page.
     */
    @Test
    public void clerkLoginOpensTheSignInPageAndTheCallbackSignsTheMemberIn() throws Exception {
        List<String> events = presentClerkLogin();

        assertTrue(server.requests.toString(), server.requests.contains("POST /partner/token"));
        assertEquals(ClerkLoginPresenterVC.class, screen.waitForScreen(ClerkLoginPresenterVC.class).getClass());
        Activity presenter = screen.current();
        Intent browser = screen.leftApp.get(screen.leftApp.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page = browser.getData().toString();
        assertEquals("https://frontdesk.example/api/v1/clerk/sign-in?providerId=4124&prompt=login", page);
        assertTrue(browse(page).contains("Sign in"));

        String submit = "https://frontdesk.example/api/v1/clerk/sign-in/submit?providerId=4124&email=drew.ellis%40frontdesk.example&password=";
        assertTrue(browse(submit + "wrong").contains("The email or password is not right."));
        String callback = browse(submit + "racket-2026");
        assertTrue(callback, callback.startsWith("mfamyfitapp://oauth-callback?code="));

        // the browser opens the callback link, which the home takes
        screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
        screen.settle();
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            screen.doStep("wait:500");
        }

        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /user/code/")));
        assertEquals(List.of("exchanging"), events);
        assertTrue(presenter.isFinishing());
        String userId = AppConfig.getInstance().getMfUser().getMemberId();
        JSONArray accounts = serverGet("/profile/" + userId + "/v2").getJSONArray("accounts");
        assertEquals("m-5123", accounts.getJSONObject(0).getString("id"));
    }

    /**
     * The Clerk sign-in page closed without signing in: back on the presenter with no callback,
     * the coordinator cancels the login and the presenter goes; no code is exchanged and the user
     * has no member linked.
     */
    @Test
    public void clerkLoginLeftWithoutSigningInIsCancelled() throws Exception {
        presentClerkLogin();
        Activity presenter = screen.current();
        assertEquals(ClerkLoginPresenterVC.class, presenter.getClass());

        // the browser is closed: the presenter is back in front
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(presenter);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(presenter);
        screen.doStep("wait:1000");

        assertTrue(presenter.isFinishing());
        assertEquals(MainActivity.class, screen.waitForScreen(MainActivity.class).getClass());
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("POST /user/code/")));
        String userId = AppConfig.getInstance().getMfUser().getMemberId();
        assertEquals(0, serverGet("/profile/" + userId + "/v2").getJSONArray("accounts").length());
    }

    /**
     * A callback whose code the server does not take (one used before, or expired): the exchange is
     * refused, the code's error dialog shows on the presenter, and once it is dismissed the login
     * ends as failed for the caller, with no member linked.
     */
    @Test
    public void clerkCodeTheServerRefusesEndsTheLoginWithItsError() throws Exception {
        List<String> events = presentClerkLogin();
        Activity presenter = screen.current();
        assertEquals(server.requests.toString(), ClerkLoginPresenterVC.class, presenter.getClass());

        screen.open(new Intent(Intent.ACTION_VIEW, Uri.parse("mfamyfitapp://oauth-callback?code=c-used-before")));
        screen.settle();
        for (int i = 0; i < 20 && !server.requests.contains("POST /user/code/c-used-before"); i++) {
            screen.doStep("wait:500");
        }
        screen.doStep("wait:1000");
        assertTrue(server.requests.toString(), server.requests.contains("POST /user/code/c-used-before"));
        assertTrue(ScreenRunner.showingDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "Something went wrong. Please try again later.".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))));
        screen.doStep("click:text=OK");
        screen.doStep("wait:500");

        assertTrue(presenter.isFinishing());
        assertEquals(List.of("presenting"), events);
        String userId = AppConfig.getInstance().getMfUser().getMemberId();
        assertEquals(0, serverGet("/profile/" + userId + "/v2").getJSONArray("accounts").length());
    }

    /** Opens the web module as the Clerk login's completion (LoginCompletionAction) opens it. */
    private void openSignedInPage(WebModule page) throws Exception {
        long asked = server.requests.stream().filter("GET /sso/token"::equals).count();
        new LoginCompletionAction(false, null, CompletedStep.INSTANCE, ClerkAuthCoordinator.shared, null, page, null, null).invoke();
        screen.waitForScreen(SSOActivityWebView.class);
        for (int i = 0; i < 20 && server.requests.stream().filter("GET /sso/token"::equals).count() == asked; i++) {
            screen.doStep("wait:500");
        }
        screen.doStep("wait:1000");
    }

    /**
     * A web module with a single sign-on template opens in the SSO web screen, which fetches the
     * provider's token before the page loads and sends it as the bearer token: with no member of
     * the provider signed in, the server refuses and the code shows why, with a retry; after the
     * BrightLime login the court provider's page loads with the member's token. (The server keeps
     * what the class's other tests linked, so the refused page is of a provider none of them uses.)
     */
    @Test
    public void theSsoWebScreenOpensThePageWithTheProvidersToken() throws Exception {
        home();
        WebModule page = new WebModule();
        page.setName("Court account");
        page.setWebViewUrl("https://frontdesk.example/api/v1/bl/4120/profile");
        page.setIdentityProviderId(4120);
        page.setSsoTemplateString("{\"type\":\"bearer\"}");

        // no member of the gym classes' provider (4260) is signed in
        WebModule gymPage = new WebModule();
        gymPage.setName("Gym account");
        gymPage.setWebViewUrl("https://frontdesk.example/api/v1/bl/4260/profile");
        gymPage.setIdentityProviderId(4260);
        gymPage.setSsoTemplateString("{\"type\":\"bearer\"}");
        openSignedInPage(gymPage);
        assertEquals(SSOActivityWebView.class, screen.waitForScreen(SSOActivityWebView.class).getClass());
        assertTrue(server.requests.toString(), server.requests.contains("GET /sso/token"));
        assertEquals(View.VISIBLE, screen.current().findViewById(R.id.flash_message).getVisibility());
        assertNotNull(screen.waitForText("Retry"));
        assertEquals(null, shadowOf(webView()).getLastLoadedUrl());
        screen.current().onBackPressed();
        screen.settle();

        blLogin();
        screen.current().onBackPressed();
        screen.settle();
        openSignedInPage(page);
        assertEquals(SSOActivityWebView.class, screen.waitForScreen(SSOActivityWebView.class).getClass());
        assertEquals("https://frontdesk.example/api/v1/bl/4120/profile", shadowOf(webView()).getLastLoadedUrl());
        String bearer = shadowOf(webView()).getLastAdditionalHttpHeaders().get("Authorization");
        assertTrue(String.valueOf(bearer), bearer != null && bearer.startsWith("Bearer "));
        // the token is the signed-in member's: the provider answers the page's request with their details
        JSONObject member = serverGet("/bl/4120/profile?token=" + bearer.substring("Bearer ".length()));
        assertEquals("Jamie", member.getJSONObject("User").getString("FirstName"));
    }
}
