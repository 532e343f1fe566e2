/*
 * Turns the outcome of a login, agreement or language request into UI work for the screen that
 * sent it, chosen by kind. Each branch posts its work through runOnUiThread of the target activity
 * or of the fragment's activity. Language results go to HomeNavigationTask or RetryNavigationTask,
 * with mode 0 for success and 1 for failure, and this callback is passed along with them.
 */
package app.dispatch2;

import android.widget.EditText;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import com.albelix.trainer.CockpitWebViewActivity;
import request.ApiError;
import web.HomeNavigationTask;
import web.LanguageDialogFragment;
import web.LanguageFragment;
import web.RetryNavigationTask;

/**
 * Request callback whose kind tells what the request was for:
 * 0 - staff account login sent by CockpitWebViewActivity (target) for the user name in language;
 *     the page is loaded once the login is done;
 * 2 - agreement accepted on the agreements screen (target; language holds the agreement id);
 * 5 - language set from LanguageDialogFragment, 6 - from LanguageFragment: success applies the
 *     language and restarts the app, failure only hides the progress wheel.
 * The EditText form only holds the user name field.
 */
public final class ElveZoTask implements ApiCallback {
    public final int kind;
    public final Object target;
    /**
     * Typed Object because it holds something different for each kind: a user name for kind 0 and
     * an agreement id for kind 2.
     */
    public final Object language;

    public ElveZoTask(int kind, Object target, Object language) {
        this.kind = kind;
        this.target = target;
        this.language = language;
    }

    /**
     * Kind -1 falls to the default branch of both callbacks, so a task built this way takes no
     * action when its request ends.
     */
    public ElveZoTask(EditText usernameView) {
        this(-1, usernameView, null);
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        switch (kind) {
            case 0: {
                CockpitWebViewActivity activity = (CockpitWebViewActivity) target;
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    // The URL already stored on the activity is loaded only once the login has
                    // succeeded. On failure the web view is not loaded and only the progress is
                    // hidden.
                    activity.webView.loadUrl(activity.webUrl);
                });
                return;
            }
            case 5:
                ((LanguageDialogFragment) target).requireActivity().runOnUiThread(new HomeNavigationTask(this, 0));
                return;
            case 6:
                ((LanguageFragment) target).requireActivity().runOnUiThread(new RetryNavigationTask(this, 0));
                return;
            // Kind 2 and any kind not listed take no action here.
            default:
                return;
        }
    }

    @Override
    public void onError(ApiRequest request, ApiError error) {
        switch (kind) {
            case 0: {
                CockpitWebViewActivity activity = (CockpitWebViewActivity) target;
                // A failed login only hides the progress and loads no page.
                activity.runOnUiThread(activity::hideProgress);
                return;
            }
            case 5:
                ((LanguageDialogFragment) target).requireActivity().runOnUiThread(new HomeNavigationTask(this, 1));
                return;
            case 6:
                ((LanguageFragment) target).requireActivity().runOnUiThread(new RetryNavigationTask(this, 1));
                return;
            default:
                return;
        }
    }
}
