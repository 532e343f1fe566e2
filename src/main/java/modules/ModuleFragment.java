/*
 * Routes each callback interface by kind and ignores calls for kinds it does not handle:
 * ApiCallback serves 21 and RequestCallback serves 15. Results never touch views directly. They
 * are posted to the UI thread as DispatchTask or CallbackRunnable objects that carry this
 * callback, so those tasks read owner and value from it. Fragment owners post through runOnUi,
 * which drops the task when no activity is attached; activity owners post straight to the
 * activity.
 */
package modules;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.booking2.CallbackRunnable;
import app.executor.DispatchTask;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

import org.json.JSONObject;

/**
 * One request callback type with several uses, selected by kind; owner and value are whatever
 * that use needs.
 *
 * Kind 14: owner is the developer settings screen, value the member id its "user_id" entry shows;
 * a click copies the id to the clipboard.
 * Kind 15: owner is the booking activity refreshing its session (read as activity), value the
 * stored user. A new token goes to DispatchTask kind 4, an error to CallbackRunnable kind 8,
 * both on the UI thread.
 * Kind 21: owner is the home BaseFragment, value the list of dynamic tiles sent in one request.
 * The answer is handed to DispatchTask kind 8 on the UI thread, which fills each tile's WebView.
 */
public final class ModuleFragment implements ApiCallback, RequestCallback, Preference.OnPreferenceClickListener {

    public final int kind;
    public final Object owner;
    public final Object activity;
    /**
     * The owner again, as read by callers whose owner is an AlertDialogBuilder.
     */
    public final Object host;
    public final Object dialogBuilder;
    public final Object value;
    public final boolean flag;

    public ModuleFragment(int kind, Object owner, Object value, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.activity = owner;
        this.host = owner;
        this.dialogBuilder = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void onSuccess(ApiRequest request, Object result) {
        if (kind == 21) {
            // Kind 21 goes through runOnUi because its owner is a fragment, which has no
            // runOnUiThread of its own.
            runOnUi(new DispatchTask(8, this, result));
        }
    }

    /**
     * A failed dynamic content request is treated as an answer with no tiles, so every tile
     * shows its fallback content instead of the loader.
     */
    @Override
    public void onError(ApiRequest request, ApiError error) {
        if (kind == 21) {
            runOnUi(new DispatchTask(8, this, new JSONObject()));
        }
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // Kind 15 owners are activities, so the task is posted on the owner itself rather than
        // through runOnUi.
        if (kind == 15) {
            ((Activity) owner).runOnUiThread(new DispatchTask(4, this, result));
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        if (kind == 15) {
            ((Activity) owner).runOnUiThread(new CallbackRunnable(this, request, error, 8));
        }
    }

    /**
     * Kind 14: a member id of " -- " (no user signed in) is copied as it is.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service or a null value returns false, so the click counts as
        // unhandled and nothing is copied.
        if (clipboard == null || value == null) {
            return false;
        }
        // The preference key becomes the clip label; value must be a String, or the cast throws.
        clipboard.setPrimaryClip(ClipData.newPlainText(preference.getKey(), (String) value));
        return true;
    }

    // A fragment no longer attached to an activity gets nothing.
    private void runOnUi(Runnable task) {
        // owner must be a Fragment here, and its activity is looked up when the answer arrives,
        // not at construction.
        FragmentActivity activity = ((Fragment) owner).getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }
}
