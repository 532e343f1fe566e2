package com.albelix.abbeycroftleisure;

import android.app.Application;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Shared set-up of the start tests: the server stand-in, and a launch from the launcher icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public abstract class ServerStartTest {

    protected FrontDeskServer server;
    protected final ScreenRunner screen = new ScreenRunner();

    @Before
    public void startServer() throws Exception {
        server = FrontDeskServer.start();
        AndroidKeyStoreProvider.install();
        ScreenRunner.device(RuntimeEnvironment.getApplication());
        server.requests.clear();
    }

    protected void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen.open(ScreenRunner.startIntent(app, ""));
        screen.settle();
        screen.doStep("wait:3000");
    }
}
