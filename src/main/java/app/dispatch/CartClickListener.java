/*
 * Routes a click on the cart list screen to one of three activity actions, chosen by the kind
 * fixed at construction.
 */
package app.dispatch;

import android.view.View;

import com.albelix.legend.LegendCartListActivity;

// Click listener for the cart list screen; kind selects the action.
public final class CartClickListener implements View.OnClickListener {
    public final int kind;
    public final LegendCartListActivity activity;
    public CartClickListener(LegendCartListActivity a, int k) { kind = k; activity = a; }

    @Override public final void onClick(View view) {
        // Kind 0 dismisses the activity's dialog, 1 starts checkout, and any other value opens
        // credit; the handlers get null, not the clicked view.
        switch (kind) {
            case 0: activity.dialog.dismiss(); break;
            case 1: activity.didClickCheckoutButton(null); break;
            default: activity.didClickCreditButton(null); break;
        }
    }
}
