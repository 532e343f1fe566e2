/*
 * A shared start for the tests that extend it. home() launches the app, picks the club and closes
 * what shows over its home. steps() runs scripted steps, each settled. requests() counts how often
 * one request was sent.
 */
package com.albelix.abbeycroftleisure;

import java.util.Collections;

/**
 * The start that the access and content tests share: a new user picks the seeded club and
 * dismisses what shows over its home; steps run one after another, each settled; the server's
 * requests counted.
 */
public abstract class HomeSteps extends ServerStartTest {

    protected void home() throws Exception {
        launch();
        // After the six-second wait, the two OK taps and Ask me later close the dialogs over the
        // home, one at a time.
        steps("click:text=Abbeycroft", "wait:6000", "click:text=OK", "click:text=OK", "click:text=Ask me later");
    }

    protected void steps(String... steps) throws Exception {
        for (String step : steps) {
            screen.doStep(step);
            screen.settle();
        }
    }

    protected int requests(String request) {
        // Counts exact matches of "METHOD path" in the recorded list; a request never sent counts
        // 0.
        return Collections.frequency(server.requests, request);
    }
}
