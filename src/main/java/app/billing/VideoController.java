/*
 * Immutable value whose three final fields are set once by the constructor; LoadState.onUpdate
 * hands it to the purchase screens.
 */
package app.billing;

/**
 * A failed in-app purchase as reported to the purchase screens: the title and message shown to
 * the member and the kind of failure.
 */
public final class VideoController {
    public final String title;
    public final String message;
    /**
     * Typed as PurchaseError, not the BillingErrorType that BillingError uses.
     */
    public final PurchaseError type;

    public VideoController(String title, String message, PurchaseError type) {
        this.title = title;
        this.message = message;
        this.type = type;
    }
}
