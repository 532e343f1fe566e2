/*
 * Applies the result of a cart count request to the schedule activity. Every write runs inside
 * runOnUiThread, so the activity's fields and menu change on its UI thread, and both outcomes
 * clear isCartLoading.
 */
package listeners;

import com.albelix.legend.LegendScheduleBaseActivity;

import app.legend.api.CartCountRequest;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Cart count callback of the Legend schedule screens (kind 26): the count becomes the cart badge
 * and the menu is redrawn. A failed count leaves the badge as it was.
 */
public final class ResponseListener implements RequestCallback {

    public final LegendScheduleBaseActivity activity;
    public final int kind;

    public ResponseListener(LegendScheduleBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // The request must be a CartCountRequest; its itemCount is read when the posted task runs.
        CartCountRequest countRequest = (CartCountRequest) request;
        activity.runOnUiThread(() -> {
            activity.cartBadgeCount = countRequest.itemCount;
            activity.isCartLoading = false;
            activity.invalidateOptionsMenu();
        });
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // The menu is not invalidated, since the badge count is unchanged.
        activity.runOnUiThread(() -> activity.isCartLoading = false);
    }
}
