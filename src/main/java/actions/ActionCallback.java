/*
 * Holds a kind and an optional owner for ViewPositionListener use. onPositionClicked has an empty
 * body, so a tap does nothing for any kind.
 */
package actions;

import android.view.View;

import com.albelix.utils.ViewPositionListener;

/**
 * Kind-dispatched callback. Kind 10 listens to taps on the schedule's date strip; the selection is
 * handled by the strip's own adapter, so the tap needs no further work here.
 */
public final class ActionCallback implements ViewPositionListener {
    public final int kind;
    public final Object owner;

    public ActionCallback(int kind) {
        // The one-argument form leaves owner null.
        this(kind, null);
    }

    public ActionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPositionClicked(int position, View view) {
    }
}
