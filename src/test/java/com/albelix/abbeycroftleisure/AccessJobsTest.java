/*
 * Robolectric tests that drive the app from its home screen using the step strings HomeSteps
 * provides ("click:", "wait:", "qr:", "nfc:", "link:", "back" and others). Each test checks the
 * activity in front, the text of its views, the intents sent out of the app and the requests and
 * door entries recorded by the test server. Some tests work on shadowed system services directly:
 * connectivity, the package manager, broadcasts and a web view's chrome client. startAfresh runs
 * before every test, so door entries and the family-access singletons never carry over between
 * tests.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.albelix.accessControl.AccessControlActivity;
import com.albelix.customerClever.CustomerCleverWebViewActivity;
import com.albelix.esWeb.ESWebViewActivity;
import com.albelix.home.MainActivity;
import com.albelix.home.NFCReader;
import com.albelix.legend.LegendAzureLoginActivity;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.PDFViewerActivity;
import com.albelix.module.WebModule;
import com.albelix.qrcodescanner.QRCodeScannActivity;
import com.albelix.utils.AccountSyncManager;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.PermissionResponse;

import api.client.NetworkReceiver;
import app.belrolor.BelroLorDataService;
import app.config.AppConfig;
import app.map.binder.ReedSolomonDecoder;
import app.user.AppUserModel;
import repository.UserRepository;
import sync.SyncTask;

import com.google.android.gms.common.api.internal.zabw;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

/**
 * Access control, QR codes, NFC tags, family access, the web pages, the PDF viewer, the partner
 * apps' dialogs and the background receivers, from the club's home as a new user reaches them.
 */
public class AccessJobsTest extends HomeSteps {

    /** The family access singletons, beside those ServerStartTest resets for every test. */
    private static final String[] SINGLETONS = {
        "app.belrolor.BelroLorBottomSheet", "app.belrolor.BelroLorDataService",
        "androidx.localbroadcastmanager.content.LocalBroadcastManager",
    };

    /**
     * The tests expect each granted entry to be recorded as the door id, a space and the member
     * id, as in "door-main m-5320". Whether the pool door grants entry depends on the member, not
     * the door: m-5320 gets in and m-5321 is refused.
     */
    private static final String MAIN_DOOR = "https://myfitapp.example/door/main";
    private static final String POOL_DOOR = "https://myfitapp.example/door/pool";

    /**
     * Clears the singletons named above and the recorded door entries, so assertions on
     * server.access.entries only see the current test's scans. It also drops App.baseContext, so
     * no context from an earlier test is left behind.
     */
    @Before
    public void startAfresh() throws Exception {
        resetStatics(SINGLETONS);
        server.access.entries.clear();
        App.baseContext = null;
    }

    /**
     * A member of the club signed in with the account's membership provider (BL 4120), as its login
     * stores them, with the card the doors know them by.
     */
    private void member(String memberId, String firstName, String lastName, String cardId) {
        // Saves a member under account 4101 and membership 4120 with a fixed password. The user
        // name is the lower-cased first name, a dot and the lower-cased last name, so Ann and Bo
        // give "ann.bo".
        UserRepository.save(new AppUserModel("4120").withProviderType("bl").withAccountId("4101")
                .withMemberId(memberId).withFirstName(firstName).withLastName(lastName).withCardId(cardId)
                .withUserName(firstName.toLowerCase() + "." + lastName.toLowerCase()).withPassword("door-2026"));
    }

    /** The step, and the intent it sends out of the app (before the screen follows it). */
    private Intent sent(String step) throws Exception {
        // Idling the main looper first lets the work posted by the step run. The started intent is
        // then taken before settle, so it is read before the screen follows it.
        // getNextStartedActivity returns null when the step started nothing, which the
        // callback-route test relies on.
        screen.doStep(step);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen.settle();
        return intent;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * current activity has no view with that id.
     */
    private String text(int id) {
        return ((TextView) screen.current().findViewById(id)).getText().toString();
    }

    @Test
    public void scanTileReadsTheDoorsCodeAndTheDoorOpensForTheMember() throws Exception {
        home();
        member("m-5320", "Jamie", "Lee", "C-5320");
        steps("click:text=Scan code", "wait:1000");
        assertEquals(QRCodeScannActivity.class, screen.current().getClass());
        assertNotNull(screen.waitForText("Point the camera at the code"));

        // A scanned link is first resolved through the deep-link info lookup. After that, exactly
        // one access request goes to the main door, and exactly one entry is recorded.
        steps("qr:" + MAIN_DOOR, "wait:3000");
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/deepLink/info/"));
        assertEquals(AccessControlActivity.class, screen.current().getClass());
        assertEquals(1, requests("POST /particles/door-main/accessRequest"));
        assertEquals("Access granted. Welcome!", text(R.id.access_control_info));
        assertEquals(View.VISIBLE, screen.current().findViewById(R.id.access_control_image).getVisibility());
        assertEquals(Collections.singletonList("door-main m-5320"), server.access.entries);
    }

    @Test
    public void aCodeThatIsNotTheAppsLinkIsRefusedAndTheScannerGoesOn() throws Exception {
        home();
        // A link from another host still goes through the deep-link lookup. The refusal shows as
        // an alert dialog, and scanInProgress goes back to false so the scanner can take the next
        // code; no access request is made.
        steps("click:text=Scan code", "wait:1000", "qr:https://example.org/menu", "wait:2000");
        QRCodeScannActivity scanner = (QRCodeScannActivity) screen.current();
        assertTrue(server.requests.contains("GET /proxy/deepLink/info/"));
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(scanner.scanInProgress);
        assertEquals(0, requests("POST /particles/door-main/accessRequest"));
    }

    @Test
    public void accessIsRefusedForAMemberWithoutEntryRights() throws Exception {
        home();
        member("m-5321", "Sam", "Patel", "C-5321");
        // The access request is still sent once for a member without rights. The refusal shows in
        // text, the image is hidden with GONE and no entry is recorded.
        steps("click:text=Scan code", "wait:1000", "qr:" + POOL_DOOR, "wait:3000");
        assertEquals(AccessControlActivity.class, screen.current().getClass());
        assertEquals(1, requests("POST /particles/door-pool/accessRequest"));
        assertNotNull(screen.waitForText("Access refused"));
        assertEquals(View.GONE, screen.current().findViewById(R.id.access_control_image).getVisibility());
        assertTrue(server.access.entries.isEmpty());
    }

    @Test
    public void tagWithTheClubsLinkOpensTheDoorFromTheHomeAndFromTheTagReader() throws Exception {
        home();
        member("m-5320", "Jamie", "Lee", "C-5320");
        // the scanner's NFC button opens the tag reader, which takes the tags while it is in front
        steps("click:text=Scan code", "wait:1000", "click:text=Scan a tag with NFC", "wait:1000");
        assertEquals(NFCReader.class, screen.current().getClass());
        steps("nfc:" + MAIN_DOOR, "wait:3000");
        assertEquals(AccessControlActivity.class, screen.current().getClass());
        assertEquals("Access granted. Welcome!", text(R.id.access_control_info));

        // back at the home, the home takes the tag
        while (!(screen.current() instanceof MainActivity)) {
            steps("back", "wait:500");
        }
        // The five-second wait keeps the pool tag outside the window in which a repeated tag read
        // is dropped (see the next test).
        steps("wait:5000", "nfc:" + POOL_DOOR, "wait:3000");
        assertEquals(AccessControlActivity.class, screen.current().getClass());
        // Both entries belong to the same member, one from the tag reader and one from the home,
        // in that order.
        assertEquals(java.util.Arrays.asList("door-main m-5320", "door-pool m-5320"), server.access.entries);
    }

    @Test
    public void anUntrustedTagIsIgnoredAndATagReadTwiceOpensOnce() throws Exception {
        home();
        // A tag with a host the app does not accept never reaches the deep-link lookup, so the
        // count stays at zero and the home stays in front.
        steps("nfc:https://example.org/door/main", "wait:1000");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals(0, requests("GET /proxy/deepLink/info/"));

        // the tag reader ignores it as well
        steps("click:text=Scan code", "wait:1000", "click:text=Scan a tag with NFC", "wait:1000",
                "nfc:https://example.org/door/main", "wait:1000");
        assertEquals(NFCReader.class, screen.current().getClass());
        assertEquals(0, requests("GET /proxy/deepLink/info/"));

        // at the home, a tag held twice within five seconds opens its link once
        steps("back", "back", "wait:5000");
        // Two steps with no wait between them put both reads inside the five-second window, so the
        // lookup count below is 1, not 2.
        screen.doStep("nfc:" + POOL_DOOR);
        screen.doStep("nfc:" + POOL_DOOR);
        steps("wait:3000");
        assertEquals(1, requests("GET /proxy/deepLink/info/"));
    }

    @Test
    public void familyAccessSheetListsTheLinkedMembersAndScansForTheFirst() throws Exception {
        home();
        // the licence server's grant for the app's refresh, where its check would hand on: the
        // linked members' bookings are kept and the home is told (com.mfa.FAMILY_ACCESS)
        JSONArray family = new JSONArray()
                .put(new JSONObject().put("userName", "Jamie Lee").put("memberId", "m-5320").put("userId", "u-1")
                        .put("bookingId", "b-77").put("activityId", "a-9").put("className", "Family swim")
                        .put("startTime", "2026-12-14T10:00:00.000Z"))
                .put(new JSONObject().put("userName", "Robin Lee").put("memberId", "m-5322")
                        .put("bookingId", "b-77").put("activityId", "a-9").put("className", "Family swim")
                        .put("startTime", "2026-12-14T10:00:00.000Z"));
        PermissionResponse granted = new PermissionResponse(new JSONObject().put("granted", true)
                .put("data", new JSONObject().put("faUserList", family)));
        // The linked members' bookings are stored before the grant reaches its listener, so the
        // sheet can find them when it opens.
        BelroLorDataService.saveLinkedMembersBookings(granted.data.getJSONArray("faUserList"));
        new ReedSolomonDecoder(App.instance.activityTracker, 1).setListener(granted);
        // settle lets the family-access sheet come up before the text waits.
        screen.settle();

        assertNotNull(screen.waitForText("Check in your family"));
        assertNotNull(screen.waitForText("Robin Lee"));
        steps("click:text=Scan", "wait:1000");
        assertEquals(QRCodeScannActivity.class, screen.current().getClass());
        // the member without an account of their own comes first, then the one who booked
        assertEquals("Scanning for Robin Lee", text(R.id.tvScanDetails));
        // With two linked members, the one without a userId is scanned first and counted as member
        // 1.
        assertEquals("Member 1 of 2", text(R.id.tvScanPosition));
    }

    @Test
    public void clubLinksPageTakesItsRoutesAndOpensTheMemberArea() throws Exception {
        home();
        steps("click:text=Club links", "wait:1500");
        ActivityWebView page = (ActivityWebView) screen.current();
        // The page HTML is also fetched directly, to check that it really carries the app's module
        // link the test follows later.
        assertEquals("https://frontdesk.example/pages/club-links", shadowOf(page.webView).getLastLoadedUrl());
        String html = fetch("https://frontdesk.example/pages/club-links");
        assertTrue(html, html.contains("href=\"mfamyfitapp://module/323\">Member area<"));

        // A tel: route leads to ACTION_DIAL. A mailto: route leads to ACTION_SENDTO with the
        // address as the first element of the EXTRA_EMAIL array.
        assertEquals(Intent.ACTION_DIAL, sent("link:tel:01223460101").getAction());
        Intent mail = sent("link:mailto:abbeycroft@frontdesk.example?subject=Club%20links");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("abbeycroft@frontdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // the app's own link opens the module it names: the ES member area
        steps("link:mfamyfitapp://module/323", "wait:2000");
        assertEquals(ESWebViewActivity.class, screen.current().getClass());
        WebView memberArea = ((ESWebViewActivity) screen.current()).webView;
        assertEquals("https://frontdesk.example/pages/member-area", shadowOf(memberArea).getLastLoadedUrl());

        // the page's close route closes the web view
        steps("back", "wait:500", "link:mfa://closeview", "wait:3500");
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void aPagesScriptThatCannotBeFetchedOffersToTryAgain() throws Exception {
        // Crashes on any thread are collected instead of ending the run. The test fails if any
        // crash was collected by the end.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        home();
        // the page's module names a script to inject: on a host the network cannot reach, then a missing file
        Intent clubLinks = sent("click:text=Club links");
        // The first script is on a host that cannot be resolved, and the second is a file the
        // server does not have. Both must show the same retry message.
        for (String script : new String[] {"https://scripts.invalid/club-links.js", "https://frontdesk.example/files/club-links.js"}) {
            WebModule module = Parcels.unwrap(clubLinks.getParcelableExtra("Module_PARCEL_KEY"));
            module.setInjectJsUrl(script);
            // The module is unwrapped, given the script URL and wrapped again into a copy of the
            // intent, so the kept intent stays unchanged for the next pass.
            screen.open(new Intent(clubLinks).putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, module)));
            screen.settle();
            FlashMessage message = ((ActivityWebView) screen.current()).flashMessage;
            assertNotNull(script, screen.waitForText("The file could not be downloaded. Please try again."));
            steps("wait:1000");
            // After one more second the message must be fully opaque. An alpha below 1 would mean
            // it was still fading in, or already hidden.
            assertEquals(script, 1f, message.getAlpha(), 0f);
            // a retry that fails again, once the page is laid out, shows the message again
            steps("click:text=Retry", "wait:1000", "back", "wait:500");
        }
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void pagesLanguageRouteStoresTheLanguageAndStartsTheAppAgainInIt() throws Exception {
        home();
        steps("click:text=Club links", "wait:1500");
        // Clearing the requests after the page opens means only the language route's requests are
        // checked.
        server.requests.clear();
        steps("link:mfa://setlanguage/de", "wait:3000");
        // the member's installation takes the language, then the app starts again from the splash in it
        assertTrue(server.requests.toString(), server.requests.contains("PATCH /appInstallation/" + AppConfig.getInstallationId()));
        assertEquals("de", AppConfig.getInstance().getLanguage());
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void webLoginsCallbackRouteReportsItsErrorAndAnOrdinaryPageLeavesItAlone() throws Exception {
        home();
        // a page of the club's takes the external login's callback and opens nothing with it
        steps("click:text=Club links", "wait:1500");
        // sent returns null here because the callback route started no activity on an ordinary
        // page.
        assertNull(sent("link:mfalegend://oauth-callback?AuthToken=t-4120&Code=c-1"));
        assertEquals(ActivityWebView.class, screen.current().getClass());

        // the Azure web login's page ends with the callback; an error in it is shown, and the login stays
        steps("back", "wait:500", "click:text=Court bookings", "wait:1500", "click:text=Sign in", "wait:1000",
                "click:text=Sign in with your club account", "wait:1000");
        assertEquals(LegendAzureLoginActivity.class, screen.current().getClass());
        // The error text comes from the URL-encoded ErrorMessage parameter and is shown decoded.
        // isFinishing stays false, so the login screen remains open for another try.
        steps("link:mfalegend://oauth-callback?ErrorMessage=Unknown%20user%20or%20password");
        assertNotNull(screen.waitForText("Sign-in failed"));
        assertNotNull(screen.waitForText("Unknown user or password"));
        assertFalse(screen.current().isFinishing());
    }

    @Test
    public void memberAreaTellsTheServerWhoTheSignedInMemberIs() throws Exception {
        home();
        // Opening the member area with this member saved sets the SyncESUserIdStatus preference to
        // true.
        UserRepository.save(new AppUserModel("4101").withProviderType("es").withAccountId("4101")
                .withMemberId("m-5001").withUserName("alex.morgan"));
        steps("click:text=Club links", "wait:1500", "link:mfamyfitapp://module/323", "wait:2000");
        assertEquals(ESWebViewActivity.class, screen.current().getClass());
        assertTrue(AppConfig.getInstance().getPreferences().getBoolean("SyncESUserIdStatus", false));
    }

    @Test
    public void bodyScanPageLoadsForAMemberWithACompleteProfile() throws Exception {
        home();
        steps("click:text=Club links", "wait:1500", "link:mfamyfitapp://module/325", "wait:2000");
        assertEquals(CustomerCleverWebViewActivity.class, screen.current().getClass());
        // Without a member of the mf provider, the body-scan page loads no URL at all.
        assertNull(shadowOf(((CustomerCleverWebViewActivity) screen.current()).webView).getLastLoadedUrl());

        UserRepository.save(new AppUserModel("mf-4101").withProviderType("mf").withAccountId("4101")
                .withMemberId("m-5320").withFirstName("Jamie").withLastName("Lee").withAccessId("A-5320")
                .withLocationId("1201"));
        // The mf user is set to null in AppConfig before the screen is reopened with the member
        // saved above.
        AppConfig.getInstance().setMfUser(null);
        steps("back", "wait:500", "link:mfamyfitapp://module/325", "wait:2000");
        CustomerCleverWebViewActivity bodyScan = (CustomerCleverWebViewActivity) screen.current();
        // The member parameter carries the access id, not the member id, and location carries the
        // location id.
        assertEquals("https://frontdesk.example/pages/body-scan?first=Jamie&last=Lee&member=A-5320&location=1201",
                shadowOf(bodyScan.webView).getLastLoadedUrl());

        // the page asks for the camera (the scan): its chrome client asks the user, and OK grants it
        String[][] granted = {null};
        android.webkit.PermissionRequest camera = new android.webkit.PermissionRequest() {
            @Override
            public android.net.Uri getOrigin() {
                return android.net.Uri.parse("https://frontdesk.example");
            }

            @Override
            public String[] getResources() {
                return new String[] {android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted[0] = resources;
            }

            @Override
            public void deny() {
            }
        };
        // Calls the chrome client directly, as the web view would. Nothing is granted until the
        // user confirms the dialog with its positive button (button1).
        shadowOf(bodyScan.webView).getWebChromeClient().onPermissionRequest(camera);
        screen.settle();
        assertNull(granted[0]);
        steps("click:button1", "wait:500");
        assertEquals(android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0][0]);
    }

    @Test
    public void timetableLinkDownloadsThePdfAndHandsItToThePdfApp() throws Exception {
        home();
        steps("click:text=Club links", "wait:1500", "link:mfamyfitapp://module/324", "wait:1500");
        assertEquals(PDFViewerActivity.class, screen.current().getClass());
        // The progress bar is visible while the PDF is still being downloaded.
        assertEquals(View.VISIBLE, ((PDFViewerActivity) screen.current()).progressBar.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // The "downloads" step yields a chooser. The viewing intent it wraps carries the PDF type
        // and the content URI of the downloaded file.
        Intent chooser = sent("downloads");
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.albelix.abbeycroftleisure.files/downloads/timetable.pdf", view.getData().toString());
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "timetable.pdf");
        // Reading the file as ISO-8859-1 maps each byte to one character, so the binary PDF can be
        // searched for its header and its text.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Friday 17:00 Family swim)"));
        // Once the PDF has been handed on, the viewer is gone and the club links page is back in
        // front.
        assertEquals(ActivityWebView.class, screen.current().getClass());
    }

    @Test
    public void partnerAppTilesOfferTheStoreWhenTheAppIsMissingAndOpenItOtherwise() throws Exception {
        home();
        Application app = RuntimeEnvironment.getApplication();
        steps("click:text=eGym", "wait:500");
        assertNotNull(screen.waitForText("The eGym app is not installed. Get it from the Play Store?"));
        // With the app missing, OK sends a market: link that names the app's package.
        assertTrue(sent("click:text=OK").getData().toString().startsWith("market://details?id=de.egym.mobile.android"));

        steps("click:text=mywellness", "wait:500");
        assertNotNull(screen.waitForText("The mywellness app is not installed. Get it from the Play Store?"));
        steps("click:text=Cancel");

        // once the app is on the phone, the tile opens it
        PackageInfo mywellness = new PackageInfo();
        mywellness.packageName = "com.technogym.mywellness";
        shadowOf(app.getPackageManager()).installPackage(mywellness);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.technogym.mywellness");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.technogym.mywellness";
        info.activityInfo.name = "com.technogym.mywellness.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        assertEquals("com.technogym.mywellness", sent("click:text=mywellness").getComponent().getPackageName());
    }

    @Test
    public void backOnlineTheAppSyncsTheMembershipWaitingToBeLinked() throws Exception {
        home();
        member("m-5320", "Jamie", "Lee", "C-5320");
        // The account id is queued as an external user waiting to be linked, and clearing the
        // requests leaves only what the connectivity broadcast causes.
        com.albelix.utils.PendingExternalUsers.add("4120");
        server.requests.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        steps("wait:2000");
        // The broadcast leads to exactly one login validation, and the sync manager singleton now
        // exists.
        assertEquals(1, requests("POST /user/validate/login"));
        assertNotNull(AccountSyncManager.instance);
    }

    @Test
    public void offlineTheSyncWaitsForTheNetworkAndPlayServicesChangeIsReportedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The online network info is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // the token sync finds the device offline: a NetworkReceiver waits for connectivity
        shadowOf(connectivity).setActiveNetworkInfo(null);
        java.util.concurrent.CountDownLatch synced = new java.util.concurrent.CountDownLatch(1);
        new SyncTask(app, synced::countDown).run();
        // Finding no network, the sync registers one NetworkReceiver instead of running, and the
        // latch stays at 1.
        assertEquals(1, waiting(app, change));
        // a change that leaves it offline is ignored
        app.sendBroadcast(change);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A connectivity change that still finds no active network leaves the latch at 1 and the
        // receiver registered.
        assertEquals(1, synced.getCount());
        assertEquals(1, waiting(app, change));
        // online again: the sync runs at once, and the receiver is gone
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(change);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(synced.await(5, java.util.concurrent.TimeUnit.SECONDS));
        // Once online, the latch is released within five seconds and no NetworkReceiver is left
        // registered for the broadcast.
        assertEquals(0, waiting(app, change));

        // Play services' package change reaches its callback once; another package's does not
        int[] told = {0};
        NetworkReceiver packages = new NetworkReceiver(new zabw() {
            @Override
            public void zaa() {
                told[0]++;
            }
        });
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED broadcasts carry a package: data URI, and a filter without that scheme
        // would not match them.
        filter.addDataScheme("package");
        // The receiver's context is set before registering it.
        packages.context = app;
        app.registerReceiver(packages, filter);
        // One unrelated package and the services package twice. A count of 1 means the unrelated
        // package is ignored and the second services broadcast does not reach the callback again.
        for (String name : new String[] {"com.technogym.mywellness", "com.google.android.gms", "com.google.android.gms"}) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + name)));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(1, told[0]);
    }

    /** The NetworkReceivers registered for the broadcast. */
    private static int waiting(Application app, Intent broadcast) {
        // Only NetworkReceiver instances are counted, so other receivers registered for the same
        // broadcast do not change the result.
        int count = 0;
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(broadcast)) {
            if (receiver instanceof NetworkReceiver) {
                count++;
            }
        }
        return count;
    }

    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even if reading fails; the bytes are decoded as
        // UTF-8.
        try (InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
