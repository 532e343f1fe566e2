package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.albelix.splash.SplashActivity;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With the licence check on at app start, the server stand-in refuses it and the start stops there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class LicenceStartTest {

    private FrontDeskServer server;
    private final ScreenRunner screen = new ScreenRunner();

    @Before
    public void startServer() throws Exception {
        server = FrontDeskServer.start();
        AndroidKeyStoreProvider.install();
        server.requests.clear();
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen.open(ScreenRunner.startIntent(app, ""));
        screen.settle();
        screen.doStep("wait:3000");
    }

    @Test
    public void refusedLicenceCheckStopsTheStart() throws Exception {
        server.appConfig().put("EnableLicenceCheckOnAppStart", true);
        try {
            launch();
        } finally {
            server.appConfig().put("EnableLicenceCheckOnAppStart", false);
        }

        assertTrue(server.requests.toString(), server.requests.contains("POST /licence/check"));
        assertEquals(SplashActivity.class, screen.current().getClass());
        // the startup steps after the licence check (the user's clubs) never run
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("GET /user/")));
    }
}
