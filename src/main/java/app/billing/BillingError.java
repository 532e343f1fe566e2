/*
 * Immutable value whose three final fields are set once by the constructor; the description
 * argument is stored as message.
 */
package app.billing;

/**
 * A failed in-app purchase step as shown to the member: a title, a message and the kind of
 * failure. The no-argument form carries no texts.
 */
public final class BillingError {
    public final String title;
    public final String message;
    public final BillingErrorType type;

    public BillingError() {
        // Chains to the full constructor, so the type is null as well as the texts.
        this(null, null, null);
    }

    public BillingError(String title, String description, BillingErrorType type) {
        this.title = title;
        this.message = description;
        this.type = type;
    }
}
