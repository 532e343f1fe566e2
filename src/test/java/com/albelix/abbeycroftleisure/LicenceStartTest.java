/*
 * Turns the licence check on in the server's app config for one launch, then checks that the check
 * was posted, that the app stayed on the splash, and that no user request followed.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.albelix.splash.SplashActivity;

import org.junit.Test;

/** With the licence check on at app start, the server stand-in refuses it and the start stops there. */
public class LicenceStartTest extends ServerStartTest {

    @Test
    public void refusedLicenceCheckStopsTheStart() throws Exception {
        // appConfig is the server's config, read by the app at start, so the flag must be set
        // before launch().
        server.appConfig().put("EnableLicenceCheckOnAppStart", true);
        try {
            launch();
        } finally {
            // Put back in finally so that a throw from launch() does not leave the check on for
            // later tests of the JVM.
            server.appConfig().put("EnableLicenceCheckOnAppStart", false);
        }

        assertTrue(server.requests.toString(), server.requests.contains("POST /licence/check"));
        // The start stopped at the splash instead of reaching the club list.
        assertEquals(SplashActivity.class, screen.current().getClass());
        // the startup steps after the licence check (the user's clubs) never run
        assertTrue(server.requests.toString(), server.requests.stream().noneMatch(r -> r.startsWith("GET /user/")));
    }
}
