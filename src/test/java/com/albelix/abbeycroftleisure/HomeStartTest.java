package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.albelix.home.MainActivity;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start against the server stand-in: from the splash through its startup steps to the club's home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class HomeStartTest {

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
    public void newUserPicksTheSeededClubAndSeesItsHomeTiles() throws Exception {
        launch();
        screen.doStep("click:text=Abbeycroft");
        screen.doStep("wait:3000");
        screen.doStep("wait:3000");

        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(server.requests.toString(), server.requests.contains("POST /appInstallation"));
        assertTrue(server.requests.toString(), server.requests.contains("GET /proxy/mob/homeScreen/1201"));
        for (String tile : new String[] {"News", "Club info", "Find us"}) {
            assertNotNull(tile, screen.findByText(tile));
        }
    }
}
