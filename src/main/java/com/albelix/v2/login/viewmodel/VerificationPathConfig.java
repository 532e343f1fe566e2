/*
 * Holds one immutable context string for a sign-in path, set in the constructor and only read
 * afterwards.
 */
package com.albelix.v2.login.viewmodel;

/**
 * Which sign-in path a verification state belongs to; the e-mail screen shows its context text
 * under the heading.
 */
public final class VerificationPathConfig {

    private final String context;

    public VerificationPathConfig(String context) {
        this.context = context;
    }

    /** Text naming the path to the user; null when there is none. */
    public String getContext() {
        return context;
    }
}
