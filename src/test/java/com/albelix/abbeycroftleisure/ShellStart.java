/*
 * Shared steps for the shell tests, built on ServerStartTest's screen runner and its recorded
 * server requests. home() brings a launch to the seeded club's home, whether or not an earlier
 * test already picked the club. tap and waitFor each run one step and then settle, so whatever the
 * step started comes up. The @After hook finishes every open screen, and shows, count and text
 * read back state without the runner's own failures.
 */
package com.albelix.abbeycroftleisure;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clubs.ClubListFragment;

import com.albelix.home.MainActivity;

import org.junit.After;

/** The shell tests' start: a new user picks the seeded club and dismisses what shows over its home. */
public abstract class ShellStart extends ServerStartTest {

    /**
     * The test's screens close, as when the app is closed, so none of them hears what the next
     * test in this JVM sends (the app's singletons outlive a test).
     */
    @After
    public void closeScreens() throws Exception {
        // what the last step started comes to its end first, as a user looks before closing
        screen.doStep("wait:1000");
        // At most 20 screens are finished, one per round, so a screen that keeps reopening cannot
        // loop forever; the loop stops as soon as none is current.
        for (int i = 0; i < 20 && screen.current() != null; i++) {
            screen.current().finish();
            try {
                // settle after each finish lets the screen underneath reach the top before it is
                // finished in turn.
                screen.settle();
            } catch (RuntimeException e) {
                // a screen that fails as it closes is not what the test is about; it is reported
                System.out.println("!! while closing the test's screens: " + e);
            }
        }
    }

    /** From the icon to the club's home tiles, then the server's requests from there on only. */
    protected void home() throws Exception {
        launch();
        // a test after another in this JVM finds the club already picked: the home comes straight up
        if (screen.current() instanceof MainActivity && ((MainActivity) screen.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ClubListFragment) {
            // A new user sees ClubListFragment in the container and must pick the club; any other
            // content skips the pick.
            screen.doStep("click:text=Abbeycroft");
        }
        // Six seconds give the home's requests and its dialogs time to appear before they are
        // dismissed.
        screen.doStep("wait:6000");
        dismissDialogs();
        // Clearing here means each test's request checks count only what it triggers after
        // reaching home.
        server.requests.clear();
    }

    /** As a user does: Play services' notice is confirmed, the push question put off. */
    protected void dismissDialogs() throws Exception {
        // At most five dialogs are handled, newest first, so one that keeps returning cannot stall
        // the test.
        for (int i = 0; i < 5 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            Dialog top = ScreenRunner.showingDialogs().get(ScreenRunner.showingDialogs().size() - 1);
            // button3 is the platform dialog's neutral button; its label is clicked only when it
            // is a visible Button, and "OK" otherwise.
            View later = top.findViewById(android.R.id.button3);
            boolean askLater = later instanceof Button && later.isShown();
            screen.doStep("click:text=" + (askLater ? ((Button) later).getText() : "OK"));
            screen.settle();
        }
    }

    /** Lets time pass and what it started come up. */
    protected void waitFor(int millis) throws Exception {
        screen.doStep("wait:" + millis);
        screen.settle();
    }

    /**
     * Clicks the view showing this text and settles, without a timed wait; callers add waitFor
     * when a request has to finish.
     */
    protected void tap(String text) throws Exception {
        screen.doStep("click:text=" + text);
        screen.settle();
    }

    /** Whether the screen or a dialog over it shows the text. */
    protected boolean shows(String text) {
        try {
            // findByText throws when the text is absent, which is turned into false below.
            return screen.findByText(text) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** How many of the requests so far are the given one, counted under the list's lock while the app may still send. */
    protected int count(String request) {
        synchronized (server.requests) {
            // Matching is exact text equality, so a request with anything after the expected path
            // is not counted.
            return (int) server.requests.stream().filter(request::equals).count();
        }
    }

    /** The text of the current screen's view with this id name. */
    protected String text(String id) {
        // The id name is resolved at run time in the current screen's package; an unknown name
        // gives id 0, no view is found and the cast's result throws on getText.
        return ((TextView) screen.current().findViewById(
                screen.current().getResources().getIdentifier(id, "id", screen.current().getPackageName()))).getText().toString();
    }
}
