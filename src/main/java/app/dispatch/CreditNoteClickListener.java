/*
 * Dialog button listener for the cart's credit note: id 0 applies it and any other id removes it.
 * Both branches show the progress wheel, build the same URL from the configured base URL and the
 * cart identifier, set no body key, tag the request with the module's provider id and execute it.
 * Applying reports to a CartCallback with id 0, and removing reports to a NetworkCache built from
 * the activity and 26.
 */
package app.dispatch;

import android.content.DialogInterface;

import com.albelix.legend.LegendCartListActivity;

import app.config.AppConfig;
import app.legend.api.ApplyCreditRequest;
import app.legend.api.RemoveCreditRequest;
import lottie.cache.NetworkCache;

public final class CreditNoteClickListener implements DialogInterface.OnClickListener {

    public final LegendCartListActivity activity;
    public final int id;

    public CreditNoteClickListener(LegendCartListActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0 -> {
                int requestCode = LegendCartListActivity.NO_REQUEST_CODE;
                LegendCartListActivity t = activity;
                t.showProgressWheel();
                // Example: a cart identifier of 42 gives the base URL followed by
                // /orders/42/payments/creditnote.
                String url = AppConfig.getInstance().getBaseUrl() + "/orders/" + t.cart.identifier + "/payments/creditnote";
                CartCallback callback = new CartCallback(t, 0);
                ApplyCreditRequest request = new ApplyCreditRequest(null, callback);
                request.url = url;
                request.bodyKey = null;
                // Both branches use the same URL; only the request class, the method code (1 here,
                // 3 for removal) and the receiving callback differ.
                request.method = 1;
                request.providerId = t.getModule().getProviderIdAsString();
                request.execute();
            }
            default -> {
                int requestCode = LegendCartListActivity.NO_REQUEST_CODE;
                LegendCartListActivity t2 = activity;
                t2.showProgressWheel();
                String url = AppConfig.getInstance().getBaseUrl() + "/orders/" + t2.cart.identifier + "/payments/creditnote";
                // The removal result goes to a NetworkCache instead of a CartCallback, so its
                // handling differs from the apply branch.
                NetworkCache networkCache = new NetworkCache(t2, 26);
                RemoveCreditRequest request2 = new RemoveCreditRequest(null, networkCache);
                request2.url = url;
                request2.bodyKey = null;
                request2.method = 3;
                request2.providerId = t2.getModule().getProviderIdAsString();
                request2.execute();
            }
        }
    }
}
