package app.clerk;

/** Modal login callback. */
public interface LoginCallback {
    /** See [LoginOutcome]. */
    void onResult(LoginOutcome outcome);
}
