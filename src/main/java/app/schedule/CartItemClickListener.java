/*
 * Click handler for cart list rows whose behaviour is picked by the mode given at construction.
 * Mode 0 opens the schedule detail screen for the clicked item, but only when its details allow
 * navigation. Any other mode hands the item's allowed schedule buttons to the cart activity and
 * asks it to confirm that action. Both paths reach the activity through the adapter's host and do
 * nothing when it is null.
 */
package app.schedule;

import android.content.Intent;
import android.view.View;

import app.playlist.SectionAdapter;

import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.model.CartItem;

public final class CartItemClickListener implements View.OnClickListener {
    public final int mode;
    public final SectionAdapter adapter;
    public final CartItem cartItem;

    public CartItemClickListener(SectionAdapter sectionAdapter, CartItem cartItem, int mode) {
        this.mode = mode;
        this.adapter = sectionAdapter;
        this.cartItem = cartItem;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CartItem cartItem = this.cartItem;
        SectionAdapter sectionAdapter = this.adapter;
        switch (mode) {
            case 0:
                MFCartListActivity cartActivity = (MFCartListActivity) sectionAdapter.host;
                // Navigation happens only when the host is present and the item's
                // detailNavigationAvailable flag is true; otherwise the click is ignored.
                if (cartActivity != null && ((Boolean) cartItem.details.detailNavigationAvailable).booleanValue()) {
                    Intent intent = new Intent(cartActivity, MFActivityScheduleDetail.class);
                    intent.putExtra("from", MFActivityScheduleDetail.ListSource.MF_CART_LIST);
                    // The detail screen gets the cart item's detail id as its article id, plus a
                    // marker that the request came from the cart list.
                    intent.putExtra("detail_view_article_id", (String) cartItem.details.id);
                    cartActivity.startActivity(intent);
                    return;
                }
                return;
            default:
                MFCartListActivity activity = (MFCartListActivity) sectionAdapter.host;
                if (activity != null) {
                    com.albelix.mfClass.model.MFEventScheduleButtons scheduleButtons = cartItem.allowedAction;
                    // The buttons are stored on the activity before confirmAction runs, so the
                    // activity holds the same buttons it is asked to confirm.
                    activity.scheduleButtons = scheduleButtons;
                    activity.confirmAction(scheduleButtons);
                    return;
                }
                return;
        }
    }
}
