/*
 * A two-method callback; implementors decide how playback resumes and how the purchase web view is
 * shown.
 */
package billing;

/**
 * Told by the player's purchase check what to do next: carry on with the video once it is
 * cleared, or open the purchase web view for the given request.
 */
public interface IapCallback {
    void onVideoFinished();

    void openIapWebview(IapRequest request);
}
