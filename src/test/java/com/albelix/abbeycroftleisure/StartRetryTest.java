/*
 * Makes the first anonymous auth request fail, and checks that the launch stays on SplashActivity
 * after exactly one attempt. It then clicks the retry view and waits until the app config is
 * fetched, which proves the retry sent auth a second time and the start went on.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.albelix.splash.SplashActivity;

import java.util.Collections;

import org.junit.Test;

/** A failed start request is retried from the splash's retry button. */
public class StartRetryTest extends ServerStartTest {

    @Test
    public void failedAnonymousAuthIsRetriedFromTheSplashButton() throws Exception {
        server.failNext.put("/auth/anonymous", 1);
        launch();
        assertEquals(1, Collections.frequency(server.requests, "POST /auth/anonymous"));
        assertEquals(SplashActivity.class, screen.current().getClass());

        screen.doStep("click:re_try_text");
        screen.doStep("wait:3000");
        // Polls in 500 ms steps, at most 20 times, so up to 10 seconds beyond the first 3, until
        // the config request shows up.
        for (int i = 0; i < 20 && !server.requests.contains("GET /proxy/mob/appConfig/"); i++) {
            screen.doStep("wait:500");
        }

        assertEquals(2, Collections.frequency(server.requests, "POST /auth/anonymous"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/appConfig/"));
    }
}
