/*
 * Checks the first run against the test server: launch() from ServerStartTest starts the app, the
 * club is picked, and two waits let the installation be posted and the club's home screen be
 * fetched before the home's tiles are looked for.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.albelix.home.MainActivity;

import org.junit.Test;

/** The start against the server stand-in: from the splash through its startup steps to the club's home. */
public class HomeStartTest extends ServerStartTest {

    @Test
    public void newUserPicksTheSeededClubAndSeesItsHomeTiles() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        // The steps are not settled between them; two three-second waits give the startup steps
        // their time.
        screen.doStep("wait:3000");
        screen.doStep("wait:3000");

        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /appInstallation"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1201"));
        // Each tile's name is the assertion's message, so a failure names the missing tile.
        for (String tile : new String[] {"News", "Club info", "Find us"}) {
            assertNotNull(tile, screen.waitForText(tile));
        }
    }
}
