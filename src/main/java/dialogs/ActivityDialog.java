/*
 * Pairs a dialog with the activity it belongs to, so that its button handler can close that
 * activity.
 */
package dialogs;

import android.app.Activity;

/**
 * A dialog owned by an activity; its button closes that activity (see DialogClickListener kind 4).
 */
public final class ActivityDialog {
    public final Activity activity;

    public ActivityDialog(Activity activity) {
        this.activity = activity;
    }
}
