/*
 * Two-method listener; onUpdate's VideoController carries the failure's title, message and
 * PurchaseError type.
 */
package app.billing;

/**
 * Receives the end of a purchase flow from the billing manager: the member cancelled it, or a
 * purchase error arrived for the purchase screens.
 */
public interface LoadState {
    void onCancel();

    void onUpdate(VideoController controller);
}
