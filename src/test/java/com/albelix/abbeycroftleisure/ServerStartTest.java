/*
 * Gives every start test the state of a newly started app. Before each test it clears the static
 * state of the listed classes, starts a FrontDeskServer, installs the AndroidKeyStoreProvider and
 * points ScreenRunner at the Robolectric application. Subclasses read server and drive screen, and
 * launch opens the app through ScreenRunner's start intent.
 */
package com.albelix.abbeycroftleisure;

import android.app.Application;

import frontdesk.FrontDeskServer;

import keystore.AndroidKeyStoreProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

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

    /** The app's singletons outlive a test in this JVM: each test starts as a new app would. */
    private static final String[] SINGLETONS = {
        "app.config.AppConfig", "app.support.AppHelper", "com.albelix.gsClass.modal.ThemePrefs",
        "com.albelix.utils.ConversationManager", "com.albelix.utils.AppInstallationManager",
        "com.albelix.utils.LoginFlowHandler", "com.albelix.utils.AccountSyncManager",
        "com.albelix.utils.AppSyncClientHolder", "com.albelix.database.MFADatabase",
        "com.albelix.appUser.repository.AppUserRepository", "com.albelix.config.repository.ClubRepository",
        "com.albelix.aws.repository.CredentialsRepository", "com.mfa.httpclient.HttpClient",
        "app.crash.CrashHandler",
    };

    @Before
    public void startServer() throws Exception {
        // This runs before the server starts and before the screen runner is set up, so the
        // singletons build themselves again from a cleared state within this test.
        resetStatics(SINGLETONS);
        server = FrontDeskServer.start();
        AndroidKeyStoreProvider.install();
        ScreenRunner.device(RuntimeEnvironment.getApplication());
        // The request log is emptied last, so a test's assertions on requests see only what the
        // test sent itself.
        server.requests.clear();
    }

    /** The named classes' static fields go back to their first values, as in a new process. */
    protected static void resetStatics(String... classNames) throws Exception {
        // A name that is not found makes Class.forName throw, which fails the set-up of every
        // test.
        for (String name : classNames) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Static final fields are skipped because Field.set cannot rewrite them.
                    // Boolean fields go back to false and every other kept field to null.
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
    }

    protected void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen.open(ScreenRunner.startIntent(app, ""));
        screen.settle();
        // After the opened screen settles, a three-second wait step lets start-up work finish
        // before the test acts.
        screen.doStep("wait:3000");
    }
}
