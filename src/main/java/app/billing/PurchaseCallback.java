/*
 * Receives a purchase outcome: an error carried as VideoController, or cancellation.
 */
package app.billing;

public interface PurchaseCallback {
    void onError(VideoController error);

    void onCancelled();
}
