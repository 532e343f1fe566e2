/*
 * Starts the app the way a launcher does, without the ServerStartTest helpers. It starts the
 * server, installs the key store provider and confirms the application object is App. It then
 * resolves the launcher activity from the manifest and builds it with Robolectric. Finally it
 * pumps the main looper until the anonymous auth request arrives or 20 seconds pass.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.albelix.myfitapplib.App;
import com.albelix.splash.SplashActivity;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: App is created and the manifest's launcher activity opens as a tap on the icon does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashAndAuthenticatesAnonymously() throws Exception {
        FrontDeskServer server = FrontDeskServer.start();
        // Installed before the splash is built, so key store use during the start finds a
        // provider.
        AndroidKeyStoreProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo launcher = found.get(0);
        // The first resolved activity is taken as the launcher and set on the intent, so the
        // splash receives the same intent a launcher would send.
        intent.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        // setup() runs the splash through create, start and resume, so its layout exists for the
        // view checks.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNotNull(splash.findViewById(R.id.flash_message));
        assertNotNull(splash.findViewById(R.id.view_container));

        long end = System.currentTimeMillis() + 20000;
        while (!server.requests.contains("POST /auth/anonymous") && System.currentTimeMillis() < end) {
            // Idling the main looper runs what the splash has posted; the sleep gives work off the
            // main thread time, and the loop leaves early once the request is seen.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(server.requests.toString(), server.requests.contains("POST /auth/anonymous"));
    }
}
