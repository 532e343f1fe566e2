package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.albelix.splash.SplashActivity;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A failed start request is retried from the splash's retry button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartRetryTest {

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
    public void failedAnonymousAuthIsRetriedFromTheSplashButton() throws Exception {
        server.failNext.put("/auth/anonymous", 1);
        launch();
        assertEquals(1, Collections.frequency(server.requests, "POST /auth/anonymous"));
        assertEquals(SplashActivity.class, screen.current().getClass());

        screen.doStep("click:re_try_text");
        screen.doStep("wait:3000");

        assertEquals(2, Collections.frequency(server.requests, "POST /auth/anonymous"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/appConfig/"));
    }
}
