package com.albelix.v2.login.viewmodel;

/**
 * Abstract base of the login and verification states; it carries only the sign-in path the state
 * belongs to.
 */
public abstract class LoginViewModelBase {

    private VerificationPathConfig pathConfig;

    /** The sign-in path this state belongs to; null until one is set. */
    public VerificationPathConfig getPathConfig() {
        return pathConfig;
    }

    public void setPathConfig(VerificationPathConfig pathConfig) {
        this.pathConfig = pathConfig;
    }
}
